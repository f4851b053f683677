package app.event;

import com.cyrofen.base.entity.wallet.MyShippingAddressEntity;

/**
 * Bus event with a saved shipping address.
 */
public class ShippingAddressHolder {

    public MyShippingAddressEntity.MyShippingAddressData shippingAddress;

    public ShippingAddressHolder() {
    }

    /** The int argument carries nothing; callers pass 0. */
    public ShippingAddressHolder(int unused) {
    }

    public MyShippingAddressEntity.MyShippingAddressData getShippingAddress() {
        return shippingAddress;
    }
}
