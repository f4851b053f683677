package com.brivatix.forum.activity.My.wallet;

/**
 * The shipping addresses as the account settings open them: the same screen as
 * MyShippingAddressActivity.
 */
public class ManageShippingAddressActivity extends MyShippingAddressActivity {
}
