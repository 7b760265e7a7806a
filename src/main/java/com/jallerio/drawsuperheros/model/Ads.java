/*
 * Plain bean holding three string values. A no-argument constructor leaves them null, and the
 * three-argument constructor sets them through the setters. Each value has a getter and a setter.
 */
package com.jallerio.drawsuperheros.model;

public class Ads {
    private String fun;
    private String funk;
    private String jallerio;

    public Ads() {
    }

    public Ads(String fun, String funk, String jallerio) {
        this.setFun(fun);
        this.setFunk(funk);
        this.setJallerio(jallerio);
    }

    public String getFun() {
        return fun;
    }

    public void setFun(String fun) {
        this.fun = fun;
    }

    public String getFunk() {
        return funk;
    }

    public void setFunk(String funk) {
        this.funk = funk;
    }

    public String getJallerio() {
        return jallerio;
    }

    public void setJallerio(String jallerio) {
        this.jallerio = jallerio;
    }
}
