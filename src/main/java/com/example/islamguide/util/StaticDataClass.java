/*
 * Holds process-wide static state and helpers: the current language code, typefaces loaded from
 * assets, and a scale factor for resizing view trees. changeLanguage toggles between Arabic and
 * English and restarts the given activity to apply the change. The typeface fields stay null until
 * initFont runs. scaleContents first computes scaleFactor from two laid-out views, then walks the
 * first view's tree and multiplies sizes, margins, padding and text sizes. scaleFontSize reuses
 * the stored factor, so it depends on an earlier scaling pass.
 */
package com.example.islamguide.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Locale;

public class StaticDataClass {
    /**
     * Zero until setScaleFactor runs; before that, scaleFontSize multiplies by 0 and sets a text
     * size of 0.
     */
    public static float scaleFactor;
    /**
     * Read once from the device locale when the class loads; after that, only changeLanguage
     * changes it.
     */
    public static String defaultLanguage = Locale.getDefault().getLanguage();  //getting Android default language
    public static float currentDensityDpi;
    public static ProgressDialog mProgressDialog;
    public static Typeface myTypefaceGE_SS_TV_BOLD;
    public static Typeface myTypefaceGESSTwoMedium_Medium;
    public static Typeface myTypefaceHacenSaudiArabiaXL_0;
    public static Typeface myTypefaceHacen_Saudi_Arabia;
    public static Typeface myTypeface51THSUN_0;
    public static Typeface myTypeface_ae_Tholoth;

    /**
     * Toggles the language: "ar" becomes "en", and any other value, such as "fr", becomes "ar". It
     * then sets the JVM default locale, pushes the locale into the base context's resources, and
     * restarts the activity. The overridePendingTransition(0, 0) calls around finish suppress the
     * exit and enter animations.
     */
    public static void changeLanguage(Activity current) {

        if (defaultLanguage.equals("ar")) {
            defaultLanguage = "en";
            Locale locale = new Locale(defaultLanguage);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            current.getBaseContext().getResources().updateConfiguration(config, current.getBaseContext().getResources().getDisplayMetrics());
            Intent refresh = current.getIntent();
            current.overridePendingTransition(0, 0);
            current.finish();
            current.overridePendingTransition(0, 0);
            // Restarting with the activity's own intent rebuilds the screen, so its strings and
            // layouts reload for the new locale.
            current.startActivity(refresh);
        } else {
            defaultLanguage = "ar";
            Locale locale = new Locale(defaultLanguage);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            current.getBaseContext().getResources().updateConfiguration(config, current.getBaseContext().getResources().getDisplayMetrics());
            Intent refresh = current.getIntent();
            current.overridePendingTransition(0, 0);
            current.finish();
            current.overridePendingTransition(0, 0);
            current.startActivity(refresh);
        }
    }

    /**
     * Loads six typefaces from the assets folder on each call; createFromAsset throws if a file is
     * missing.
     */
    public static void initFont(Activity current) {
        myTypefaceGE_SS_TV_BOLD = Typeface.createFromAsset(current.getAssets(), "fonts/ge_ss_tv_bold.otf");
        myTypefaceGESSTwoMedium_Medium = Typeface.createFromAsset(current.getAssets(), "fonts/ge_ss_two_medium.otf");
        myTypefaceHacenSaudiArabiaXL_0 = Typeface.createFromAsset(current.getAssets(), "fonts/HacenSaudiArabiaXL_0.ttf");
        myTypefaceHacen_Saudi_Arabia = Typeface.createFromAsset(current.getAssets(), "fonts/Hacen_Saudi_Arabia.ttf");
        myTypeface51THSUN_0 = Typeface.createFromAsset(current.getAssets(), "fonts/51THSUN_0.ttf");
        myTypeface_ae_Tholoth = Typeface.createFromAsset(current.getAssets(), "fonts/ae_Tholoth.ttf");
    }


    /**
     * Converts pixels to sp by dividing by scaledDensity, which includes the user's font scale;
     * for example, 48 px at scaledDensity 3.0 gives 16 sp.
     */
    public static float pixelsToSp(Context context, Float px) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return px / scaledDensity;
    }

    /**
     * topParent gives the design size and bottomParent the available size. Taking the smaller
     * ratio makes the content fit both ways: a design of 1080x1920 in 720x1600 gives 0.667 and
     * 0.833, so the factor is 0.667. Both views must already be laid out, because getWidth returns
     * 0 before layout, and a zero top size makes the division give Infinity or NaN.
     */
    public static void setScaleFactor(View topParent, View bottomParent) {
        final float designResolutionWidth = topParent.getWidth();
        final float designResolutionHeight = topParent.getHeight();

        final float resolutionWidth = bottomParent.getWidth();
        final float resolutionHeight = bottomParent.getHeight();

        final float widthScaleFactor = resolutionWidth / designResolutionWidth;
        final float heightScaleFactor = resolutionHeight / designResolutionHeight;
        scaleFactor = Math.min(widthScaleFactor, heightScaleFactor);
    }
    public static void scaleContents(View top, View bottom) {
        setScaleFactor(top, bottom);
        // Passes the freshly stored static factor down, so the whole tree uses the same ratio.
        scaleViewAndChildren(top, scaleFactor);
    }

    public static void scaleViewAndChildren(View root, float scaleFactor) {
        // Retrieve the current layout params of the view
        ViewGroup.LayoutParams layoutParams = root.getLayoutParams();

        // Scale the width and height as needed, but not match_parent or wrap_content
        if (layoutParams.width != ViewGroup.LayoutParams.MATCH_PARENT
                && layoutParams.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
            // Only explicit pixel sizes are scaled; the compound assignment truncates to int, so
            // 100 * 0.667 becomes 66.
            layoutParams.width *= scaleFactor;
        }
        if (layoutParams.height != ViewGroup.LayoutParams.MATCH_PARENT
                && layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            layoutParams.height *= scaleFactor;
        }
        // Retrieve the current margins of the view
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams =
                    (ViewGroup.MarginLayoutParams) layoutParams;
            // Margins are scaled only when the params type carries them; each one truncates like
            // the sizes above.
            marginLayoutParams.leftMargin *= scaleFactor;
            marginLayoutParams.rightMargin *= scaleFactor;
            marginLayoutParams.topMargin *= scaleFactor;
            marginLayoutParams.bottomMargin *= scaleFactor;
        }
        // Update view layout params
        root.setLayoutParams(layoutParams);
        // Scale the padding as needed
        root.setPadding(
                (int) (root.getPaddingLeft() * scaleFactor),
                (int) (root.getPaddingTop() * scaleFactor),
                (int) (root.getPaddingRight() * scaleFactor),
                (int) (root.getPaddingBottom() * scaleFactor));
        // Retrieve the current text size and scale as needed
        if (root instanceof TextView) {
            TextView textView = (TextView) root;
            float textSize = textView.getTextSize();
            // getTextSize returns pixels: 48 px * 0.667 gives 32 px, and at scaledDensity 2.0 that
            // is 16 sp, which setTextSize in SP turns back into 32 px.
            float scaledSizeInPixels = textSize * scaleFactor;
            float scaledSizeInSp = pixelsToSp(textView.getContext(), scaledSizeInPixels);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, scaledSizeInSp);
        }
        // Scale children views if a ViewGroup
        if (root instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) root;
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                // The tag is cast to String, so a child holding a tag of another type throws
                // ClassCastException.
                String tag = child.getTag() != null ?  (String) child.getTag() : "";
                // Children already tagged by an earlier pass are skipped, so calling the method
                // again does not shrink them twice.
                if (!tag.equals("Resize Done")) {
                    scaleViewAndChildren(child, scaleFactor);
                }
            }
        }

        // The view is tagged after it has been scaled. Only children are checked for the tag, so
        // the view passed in is scaled whether or not it already carries it.
        root.setTag("Resize Done");
    }

    /**
     * String concatenation makes a null ANDROID_ID come out as "ANDROID-null".
     */
    public static String getADID(Context context) {
        String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return "ANDROID-" + android_id;
    }
    /**
     * fontSize is in pixels and is multiplied by the stored scaleFactor, then converted to sp the
     * same way as in scaleViewAndChildren.
     */
    public static void scaleFontSize(TextView view, float fontSize) {
        // Scale the given font size by the current scale factor
        float scaledSizeInPixels = fontSize * scaleFactor;
        float scaledSizeInSp = pixelsToSp(view.getContext(), scaledSizeInPixels);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, scaledSizeInSp);
    }

}
