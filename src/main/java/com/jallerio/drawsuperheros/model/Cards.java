/*
 * Card record: an id that a tap copies into Shared.type, and a drawable resource name.
 */
package com.jallerio.drawsuperheros.model;

public class Cards {
    public int idc;
    public String im_card;
    public Cards(int idc,String im_card){
        this.idc=idc;
        this.im_card=im_card;
    }
}
