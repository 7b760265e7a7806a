/*
 * Holds one animation string, set by the constructor and public.
 */
package com.jallerio.drawsuperheros.model;

public class Animat {
    public  String  animation;
    public Animat(String animation){
        this.animation=animation;
    }
}
