/*
 * Full-screen activity that shows the stored full query text, with a Done button that closes it.
 * onCreate binds the views and font and resets the static setFont flag. onStart measures the
 * screen in dp, scales the text once per creation and sizes both views on every start. It also
 * passes the screen density to IKLineCharts through a static field.
 */
package com.raltevio.app.sqlserver.android.main;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.raltevio.app.sqlserver.android.chart.IKLineCharts;
import com.raltevio.app.sqlserver.android.constants.IKScreenPixels;
import com.raltevio.app.sqlserver.android.constants.IKStringConstants;
import com.raltevio.app.sqlserver.android.free.R;

public class IKFullPageQuery extends Activity
{

    private int phoneHeight = 592;

    /**
     * Static flag shared by all instances; 0 means the text sizes still need scaling. Because it
     * is reset on each creation, a restart after onStop keeps the sizes already scaled instead of
     * shrinking them again.
     */
    private static int setFont;

    private static int dbFont;

    private int newPixel;

    private int orginalWidth;

    private int orginalHeight;

    private int width;

    private int height;

    private float density;

    private float fontpixel;

    private TextView query;

    private Button done;

    private Typeface fontColabLig;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fullpage_for_text);
        assignObjects();

    }

    public void onStart()
    {
        super.onStart();
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        orginalWidth = outMetrics.widthPixels;
        orginalHeight = outMetrics.heightPixels;
        density = outMetrics.density;
        width = (int)(orginalWidth / density);
        height = (int)(orginalHeight / density);
        IKLineCharts.density = density;
        orginalHeight = height;
        // The longer side is used as the height, so text keeps the same size in landscape; a 640
        // by 360 dp screen gives height 640.
        if (width > height)
            height = width;
        fontpixel = IKScreenPixels.getFontPixel(height);
        if (setFont == 0)
        {
            setFont = 1;
            newPixel = (int)(phoneHeight / query.getTextSize());
            query.setTextSize((height / newPixel) / density / fontpixel);
            newPixel = (int)(phoneHeight / done.getTextSize());
            done.setTextSize((height / newPixel) / density / fontpixel);
            query.setTypeface(fontColabLig);
            done.setTypeface(fontColabLig);
            query.setText(IKStringConstants.fullQuery);
            query.setSingleLine(false);
        }
        // Both views get 90 percent of the width, turned back into pixels and divided by the font
        // factor; 360 dp at density 3 and factor 1 gives 972 px. The button is one twelfth of the
        // height tall.
        query.getLayoutParams().width = (int)(((width - (width / 10)) * density) / fontpixel);
        done.getLayoutParams().width = (int)(((width - (width / 10)) * density) / fontpixel);
        done.getLayoutParams().height = (int)(((height / 12) * density) / fontpixel);
    }

    public void assignObjects()
    {
        fontColabLig = Typeface.createFromAsset(getAssets(), "fonts/ColabLig.otf");
        done = (Button)findViewById(R.id.doneQuery);
        query = (TextView)findViewById(R.id.queryFullText);
        done.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        setFont = 0;
    }
}
