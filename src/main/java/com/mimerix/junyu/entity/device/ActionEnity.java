/*
 * Holds a touch action's function code and its display title, with the title resolved from the
 * application's string resources. Call build to set both fields together; setFunction alone leaves
 * the existing title unchanged.
 */
package com.mimerix.junyu.entity.device;

import android.content.Context;

import com.mimerix.junyu.R;
import com.mimerix.junyu.common.MyApplication;

public class ActionEnity {
    private String function;
    private String title;

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The title is computed from the code once, at build time, so a later setFunction call does
     * not refresh it.
     */
    public ActionEnity build(String function){
        this.function=function;
        this.title=function2Title(function);
        return this;
    }

    /**
     * Starts from the none string, so any unmatched code resolves to the same title as "00".
     * Matching is exact, so a lowercase "5a" also falls through to the default. A null function
     * throws NullPointerException from the string switch.
     */
    public String function2Title(String function){
        Context context= MyApplication.getInstance();
        String value=context.getString(R.string.touch_action_voice_none);
        switch (function){
            case "00":
                value=context.getString(R.string.touch_action_voice_none);
                break;
            case "33":
                value=context.getString(R.string.touch_action_assistant);
                break;
            case "53":
                value=context.getString(R.string.touch_action_voice_pp);
                break;
            case "5A":
                value=context.getString(R.string.touch_action_ambient_next_song);
                break;
            case "5B":
                value=context.getString(R.string.touch_action_voice_previous_song);
                break;
            case "94":
                value=context.getString(R.string.touch_action_anc);
                break;
            case "A6":
                value=context.getString(R.string.touch_action_game_mode);
                break;
            default:
                break;
        }
        return value;
    }
}
