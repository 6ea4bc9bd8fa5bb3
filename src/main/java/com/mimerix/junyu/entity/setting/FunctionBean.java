package com.mimerix.junyu.entity.setting;

/**
 * A function a touch key can be given: its title and whether it is the key's current one.
 */
public class FunctionBean {

    private String function;
    private boolean selected;

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
