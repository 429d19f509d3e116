/*
 * A mutable value holding two ints, mid and slotId, that is passed to every load call on
 * StarsAdManage. It can be filled through its setters or through the nested Builder.
 */
package com.selvavio.open.api;

public class AdSlot {
    public int mid;
    public int slotId;

    public int getMid() {
        return mid;
    }

    public int getSlotId() {
        return slotId;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public void setSlotId(int slotId) {
        this.slotId = slotId;
    }

    public static class Builder{
        public int mid;
        public int slotId;
        public Builder(){

        }

        public Builder mid(int mid){
            this.mid = mid;
            return this;
        }

        public Builder slotId(int slotId){
            this.slotId = slotId;
            return this;
        }


        /**
         * Copies both builder fields into a new AdSlot on each call. A field that was never set
         * reaches the slot as the int default 0.
         */
        public AdSlot build(){
            AdSlot adSlot = new AdSlot();
            adSlot.setMid(mid);
            adSlot.setSlotId(slotId);
            return adSlot;
        }
    }
}
