/*
 * A dialog that shows a spinning image. Its style, layout, image view and animation are all looked
 * up by name at run time, so the host package must define loadingDialogStyle, loading_dialog,
 * loading_img and img_spin.
 */
package com.welretia.channel.huawei.task;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class LoadingDialog extends AlertDialog {
    private ImageView imageView;
    private Animation animation;
    private Context mContext;
    public LoadingDialog(Context context) {
        // getIdentifier returns 0 when the style is missing, which leaves the dialog on the
        // default dialog theme.
        super(context, context.getResources().getIdentifier("loadingDialogStyle", "style", context.getPackageName()));
        mContext=context;

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getResourcesId("loading_dialog","layout"));
        imageView=findViewById(getResourcesId("loading_img","id"));
        animation = AnimationUtils.loadAnimation(this.mContext,
                getResourcesId("img_spin","anim"));
        // A linear interpolator keeps the spin at a constant speed instead of easing in and out.
        animation.setInterpolator(new LinearInterpolator());
        imageView.startAnimation(animation);
    }
    @Override
    protected void onStart() {
        super.onStart();
        if(imageView!=null&&animation!=null){
            // Restarts the spin each time the dialog is shown again, since onStop cleared the
            // animation.
            imageView.startAnimation(animation);
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        if(imageView!=null){
            imageView.clearAnimation();
        }
    }


    /**
     * Looks up a resource ID by name in the host package. Returns 0 when no resource of that name
     * and type exists.
     */
    private int getResourcesId(String resourceName,String resourceType){
        return mContext.getResources().getIdentifier(resourceName, resourceType, mContext.getPackageName());
    }
}
