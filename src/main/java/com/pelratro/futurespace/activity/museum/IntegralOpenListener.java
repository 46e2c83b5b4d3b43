/*
 * Click listener that opens AllIntegralActivity from IntegralActivity without extras;
 * IntegralActivity stays on the back stack underneath it.
 */
package com.pelratro.futurespace.activity.museum;

import android.content.Intent;
import android.view.View;

class IntegralOpenListener implements View.OnClickListener
{
    final IntegralActivity integralActivity;

    IntegralOpenListener(IntegralActivity integralActivity)
    {
        this.integralActivity = integralActivity;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(integralActivity, AllIntegralActivity.class);
        integralActivity.startActivity(intent);
    }
}
