package com.brivatix.forum.fragment.pai;

/**
 * The hottest posts of a topic (tab 2 of PaiTagActivity): the same list as Pai_Topic_NewFragment,
 * asked for with tab 2 and loaded by itself.
 */
public class Pai_Topic_HotFragment extends Pai_Topic_NewFragment {

    public static Pai_Topic_HotFragment newInstance(String topicId) {
        Pai_Topic_HotFragment fragment = new Pai_Topic_HotFragment();
        fragment.setArguments(topicArgs(topicId));
        return fragment;
    }

    @Override
    protected int getTab() {
        return 2;
    }
}
