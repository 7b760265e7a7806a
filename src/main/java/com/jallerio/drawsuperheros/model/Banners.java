/*
 * Banner record: an id, a drawable resource name for the image, and a type that a tap copies into
 * Shared.type.
 */
package com.jallerio.drawsuperheros.model;

public class Banners {
    public int idb;
    public String im_banner;
    public int type;
    public Banners(int idb,String im_banner,int type){
        this.idb=idb;
        this.im_banner=im_banner;
        this.type=type;
    }
}
