/*
 * Extends a guide entry with a child entry and an open or closed state, so a title row can expand
 * to reveal its description. Every constructor builds the child from the description or answer
 * with the parent's color. Every constructor also starts the holder in STATE_CLOSED. The state is
 * a plain int, and setState accepts any value without checking it against the two constants.
 */
package com.obrinex.swissjust.model;

import com.obrinex.swissjust.view.adapter.GuideAdapter;

public class GuideStateItemHolder  extends GuideItemHolder{


    private GuideAdapter adapter;
    public final static int STATE_CLOSED = 0;
    public final static int STATE_OPEN = 1;
    private int state = STATE_CLOSED;
    private GuideItemHolder child;
    /**
     * Question becomes the title and answer becomes the child, both with color 0.
     */
    public GuideStateItemHolder(GuideItem guideItem) {
        super(guideItem.getQuestion(),0);
        child = new GuideItemHolder(guideItem.getAnswer(),0);
    }
    public GuideStateItemHolder(String title, String description, int color){
        super(title,color);
        child = new GuideItemHolder(description,color);
    }

    public GuideStateItemHolder(String title, String description, String descriptionTags, int color){
        super(title,color);
        child = new  GuideItemHolder(description,descriptionTags,color);
    }
    public GuideAdapter getAdapter() {
        return adapter;
    }
    /**
     * Returns this, so the adapter can be attached in the same expression that creates the holder.
     */
    public GuideStateItemHolder setAdapter(GuideAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public GuideItemHolder getChild() {
        return child;
    }

    public void setChild(GuideItemHolder child) {
        this.child = child;
    }
}
