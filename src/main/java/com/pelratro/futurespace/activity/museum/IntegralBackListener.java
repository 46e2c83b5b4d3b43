/*
 * Click listener that closes its IntegralActivity by calling finish, which returns the user to the
 * previous screen.
 */
package com.pelratro.futurespace.activity.museum;

import android.view.View;

class IntegralBackListener implements View.OnClickListener
{
    final IntegralActivity integralActivity;

    IntegralBackListener(IntegralActivity integralActivity)
    {
        this.integralActivity = integralActivity;
    }

    @Override
    public void onClick(View v)
    {
        integralActivity.finish();
    }
}
