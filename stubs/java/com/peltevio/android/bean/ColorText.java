// Missing class of the partial copy of the peltevio colour-printer SDK (com.peltevio.android): a piece of
// text and the colour to print it in.
package com.peltevio.android.bean;

import com.peltevio.android.command.BaseCommand;

public class ColorText {

    private String text;
    private BaseCommand.COLOR color = BaseCommand.COLOR.BLACK;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public BaseCommand.COLOR getColor() {
        return color;
    }

    public void setColor(BaseCommand.COLOR color) {
        this.color = color;
    }
}
