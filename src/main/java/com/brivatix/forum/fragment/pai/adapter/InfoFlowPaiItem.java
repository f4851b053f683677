/*
 * Wraps one info-flow post entity as a list item of base type 0 and defines equality by entity id.
 */
package com.brivatix.forum.fragment.pai.adapter;

import com.cyrofen.base.entity.infoflowmodule.InfoFlowPaiEntity;

import item.BaseTypeItem;

public class InfoFlowPaiItem extends BaseTypeItem {

    public static final int TYPE_ITEM = 0;
    public static final int TYPE_FOOTER = 1;


    private InfoFlowPaiEntity entity;

    public InfoFlowPaiItem() {
        super(0);
    }

    public InfoFlowPaiEntity getEntity() {
        return entity;
    }

    public void setEntity(InfoFlowPaiEntity entity) {
        this.entity = entity;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof InfoFlowPaiItem) {
            InfoFlowPaiItem temp = (InfoFlowPaiItem) other;
            // 广告不视为相同
            if (temp.getEntity().getIs_ad() == 1) {
                return false;
            }
            // Only the argument's ad flag is checked above; any non-ad item with the same id as
            // this one is equal, and everything else is not.
            if (temp.getEntity().getId() == this.getEntity().getId()) {
                return true;
            }
        }
        return false;
    }

}
