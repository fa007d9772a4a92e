/*
 * Shows two kinds of message dialogs from static state shared by every caller. showNoDataDialog
 * reuses a dialog that is still on screen and builds a new one otherwise, then fills it with the
 * message and yes and no buttons that set isYes and dismiss it. showMessageDialog builds a fresh
 * dialog with one OK button on each call. Both scale text from a 592-unit reference height against
 * the screen height, density and font factor the caller passes in.
 */
package com.raltevio.app.sqlserver.android.main;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.raltevio.app.sqlserver.android.free.R;

public class IKDialogView
{

    private static Dialog connDialog;

    private static EditText connMsg;

    private static TextView connTitle;

    private static TextView connMsgTextView;

    private static TextView connMsgTitleTextView;

    private static Button yesButton;

    private static Button noButton;

    private static Button okButton;

    /**
     * Set by the last yes or no click: 1 for yes, and 0 for no or before any click.
     */
    public static int isYes = 0;

    /**
     * Returns isYes at once, because show() does not wait for a click. The result is therefore the
     * answer given to an earlier dialog; this dialog's answer shows up in isYes only after its
     * button is pressed.
     */
    public static int showNoDataDialog(Context context, String msg, Typeface font, float density, float fontpixel, float height)
    {
        int phoneHeight=592;
        // Sizes are scaled only on a newly built dialog; a reused one already holds scaled sizes.
        boolean built = connDialog == null || !connDialog.isShowing();
        if (connDialog != null)
        {
            if (!connDialog.isShowing())
            {
                connDialog = new Dialog(context, android.R.style.Theme_InputMethod);
                connDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                connDialog.setContentView(R.layout.love_app);
                connDialog.show();
            }
        }
        else
        {
            connDialog = new Dialog(context, android.R.style.Theme_InputMethod);
            connDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            connDialog.setContentView(R.layout.love_app);
            connDialog.show();
        }
        connDialog.setCanceledOnTouchOutside(true);
        connMsg = (EditText)connDialog.findViewById(R.id.love_app_msg);
        connMsg.setSingleLine(false);
        connTitle = (TextView)connDialog.findViewById(R.id.love_app_title);
        yesButton = (Button)connDialog.findViewById(R.id.loveApp_YES_Button);
        noButton = (Button)connDialog.findViewById(R.id.loveApp_NO_Button);

        connTitle.setTypeface(font);
        connMsg.setTypeface(font);
        connMsg.setFocusableInTouchMode(true);
        yesButton.setTypeface(font);
        noButton.setTypeface(font);
        
        if (built)
        {
            // newPixel is how many lines of the current size fit in 592, and the new size is
            // height divided by that count, then by density and the font factor. Example: 16 px
            // text gives newPixel 37; with height 640, density 2 and factor 1, the size becomes
            // 640 / 37 / 2, about 8.6.
            int newPixel = (int) (phoneHeight / connTitle.getTextSize());
            connTitle.setTextSize((height / newPixel) / density / fontpixel);
            newPixel = (int) (phoneHeight / connMsg.getTextSize());
            connMsg.setTextSize((height / newPixel) / density / fontpixel);
            newPixel = (int) (phoneHeight / yesButton.getTextSize());
            yesButton.setTextSize((height / newPixel) / density / fontpixel);
            newPixel = (int) (phoneHeight / noButton.getTextSize());
            noButton.setTextSize((height / newPixel) / density / fontpixel);
        }
        
        connMsg.setHeight((int) (height / 5));
        connMsg.setBackgroundColor(Color.BLACK);
        connMsg.setGravity(Gravity.CENTER);
        connTitle.setVisibility(View.GONE);
        connMsg.setText(msg);
        // The listeners dismiss whatever dialog connDialog holds at click time. They are set again
        // on every call because a new dialog may have been built.
        yesButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                isYes = 1;
                connDialog.dismiss();
            }
        });
        noButton.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                isYes = 0;
                connDialog.dismiss();
            }
        });
        
        return isYes;
        
    }

    public static void showMessageDialog(Context context, String msg, Typeface font, float density, float fontpixel, float height)
    {
        int phoneHeight=592;
        // Always builds a new dialog. An earlier message dialog still showing only loses its
        // reference here; its OK button still closes it.
        messageDialog = new Dialog(context, android.R.style.Theme_InputMethod);
        final Dialog shownDialog = messageDialog;
        messageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        messageDialog.setContentView(R.layout.conn_dialog);
        messageDialog.show();
        messageDialog.setCanceledOnTouchOutside(true);
        connMsgTextView = (TextView)messageDialog.findViewById(R.id.connMsg);
        okButton = (Button)messageDialog.findViewById(R.id.helpButton);
        connMsgTitleTextView = (TextView)messageDialog.findViewById(R.id.conn_Title);
        connMsgTextView.setTypeface(font);
        okButton.setTypeface(font);
        connMsgTitleTextView.setVisibility(View.GONE);
        int newPixel = (int) (phoneHeight / connMsgTextView.getTextSize());
        connMsgTextView.setTextSize((height / newPixel) / density / fontpixel);
        newPixel = (int) (phoneHeight / okButton.getTextSize());
        okButton.setTextSize((height / newPixel) / density / fontpixel);
        okButton.setText("OK");
        // The message area is a quarter of the height, turned back to pixels by density and
        // divided by the font factor. Example: height 640, density 2 and factor 1 give 320 px.
        connMsgTextView.getLayoutParams().height = (int)((height / 4) * density / fontpixel);
        connMsgTextView.setGravity(Gravity.CENTER);
        connMsgTextView.setText(msg);
        okButton.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                shownDialog.dismiss();
            }
        });

    }

    /**
     * Most recent message dialog; each OK button closes its own dialog through the captured copy
     * rather than through this field.
     */
    private static Dialog messageDialog;
}
