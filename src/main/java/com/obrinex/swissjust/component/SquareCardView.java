package com.obrinex.swissjust.component;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

//Esta clase estara encargada de obtener el alto y hacerlo del mismo valor del ancho
public class SquareCardView extends CardView {
    public SquareCardView(Context context) {
        super(context);
    }

    public SquareCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The width spec is used for both dimensions, so heightMeasureSpec is ignored and the measured
     * height always follows the width.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //Cambiar el alto del mismo valor que el ancho
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
