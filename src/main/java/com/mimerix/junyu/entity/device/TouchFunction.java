/*
 * Keeps the assigned function value for each of six touch gestures: long, double and triple press
 * on the left and right. Values are set either by gesture name through update or directly through
 * the setters.
 */
package com.mimerix.junyu.entity.device;

public class TouchFunction {
    private String tripleLeft;
    private String tripleRight;
    private String longLeft;
    private String longRight;
    private String doubleLeft;
    private String doubleRight;

    /**
     * Action names must match exactly, including case, and an unknown name is ignored without
     * error. A null action throws NullPointerException from the string switch.
     */
    public void update(String action,String value){
        switch (action){
            case "longLeft":
                longLeft=value;
                break;
            case "longRight":
                longRight=value;
                break;
            case "doubleLeft":
                doubleLeft=value;
                break;
            case "doubleRight":
                doubleRight=value;
                break;
            case "tripleLeft":
                tripleLeft=value;
                break;
            case "tripleRight":
                tripleRight=value;
                break;
            default:
                break;
        }
    }

    public String getLongLeft() {
        return longLeft;
    }

    public void setLongLeft(String longLeft) {
        this.longLeft = longLeft;
    }

    public String getLongRight() {
        return longRight;
    }

    public void setLongRight(String longRight) {
        this.longRight = longRight;
    }

    public String getDoubleLeft() {
        return doubleLeft;
    }

    public void setDoubleLeft(String doubleLeft) {
        this.doubleLeft = doubleLeft;
    }

    public String getDoubleRight() {
        return doubleRight;
    }

    public void setDoubleRight(String doubleRight) {
        this.doubleRight = doubleRight;
    }

    public String getTripleLeft() {
        return tripleLeft;
    }

    public void setTripleLeft(String tripleLeft) {
        this.tripleLeft = tripleLeft;
    }

    public String getTripleRight() {
        return tripleRight;
    }

    public void setTripleRight(String tripleRight) {
        this.tripleRight = tripleRight;
    }


    @Override
    public String toString() {
        // Concatenates right before left for each gesture, in the order long, double, triple,
        // which differs from the field order. Unset fields print as "null", so with only longRight
        // "33" and longLeft "53" set, the result is "3353nullnullnullnull".
        return longRight+longLeft+doubleRight+doubleLeft+tripleRight+tripleLeft;
    }
}
