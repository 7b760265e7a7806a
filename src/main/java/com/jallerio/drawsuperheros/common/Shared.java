/*
 * Static state shared across the app: the asset database file name, the type set by the last
 * banner or card tap before Animator starts, and the banner and card lists that adapters index by
 * position.
 */
package com.jallerio.drawsuperheros.common;

import com.jallerio.drawsuperheros.model.Banners;
import com.jallerio.drawsuperheros.model.Cards;

import java.util.ArrayList;

public class Shared {
    public  static final String DB_Name="Drawing.db";
    public  static  int type;
    public static ArrayList<Banners> banners=new ArrayList<>();
    public  static ArrayList<Cards> cards=new ArrayList<>();
}
