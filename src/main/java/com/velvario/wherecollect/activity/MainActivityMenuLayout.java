/*
 * Builds the side menu shown in MainActivity's left drawer. The constructor inflates
 * layout_main_menu as a child, binds its views, shows the app version, and hides the red-packet
 * entry when the shared config has no Zhifubao value. Every menu click first closes the drawer and
 * then does one of these: starts an activity, shares, joins a group, checks for an upgrade, or
 * opens the red-packet dialog. The view depends on the config in MyApplication.object, which
 * MipushTestActivity fills in. Its context must be a MainActivity, because onClick casts it to
 * one.
 */
package com.velvario.wherecollect.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvario.wherecollect.R;
import com.velvario.wherecollect.application.MyApplication;
import com.velvario.wherecollect.util.SaveDate;
import com.velvario.wherecollect.util.StringUtils;
import com.velvario.wherecollect.util.ToastUtil;
import com.velvario.wherecollect.view.ShareUtils;
import com.tencent.bugly.beta.Beta;

public class MainActivityMenuLayout extends FrameLayout {
   /**
    * This is the context passed to the constructor. onClick casts it to MainActivity and Activity,
    * so the layout only works when it is created with that activity.
    */
   Context context;

    @Bind(R.id.look_record)
    TextView lookRecord;
    @Bind(R.id.hongbao)
    TextView hongbao;
    @Bind(R.id.collect_video)
    TextView collectVideo;
    @Bind(R.id.collect_anchor)
    TextView collectAnchor;
    @Bind(R.id.share)
    TextView share;
    @Bind(R.id.fadeback)
    TextView fadeback;
    @Bind(R.id.statement)
    TextView statement;
    @Bind(R.id.version_txt)
    TextView versionTxt;
    /**
     * Passes null attributes so that code-built and XML-inflated instances both go through the
     * same initView.
     */
    public MainActivityMenuLayout (Context context) {
        this(context, null);
    }
    public MainActivityMenuLayout (Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initView();
    }

    private void initView(){
        // Inflating with a null root drops the XML root's layout attributes. addView then gives
        // the child this FrameLayout's default parameters.
        View view=View.inflate(context,R.layout.layout_main_menu,null);
        addView(view);
        // The binding must follow the inflation, because every @Bind field stays null until here
        // and versionTxt is used on the next line.
        ButterKnife.bind(this,view);
        // For a version name of 2.3 the text reads v2.3.
        versionTxt.setText("v"+ StringUtils.getCurrentVersionName(context));
        // This check runs only once, at construction. If the config loads later, the entry stays
        // hidden, and showHongbaoDialog repeats the same check before using the value.
        if(MyApplication.object==null|| TextUtils.isEmpty(MyApplication.object.getZhifubao())){
            hongbao.setVisibility(GONE);
        }
    }

    public void requestFouc(){
        lookRecord.requestFocus();
    }
    /**
     * The drawer is closed for every listed id before the switch. So ids without a case, such as
     * dashang and shareToPc, still dismiss the menu.
     */
    @OnClick({R.id.look_record, R.id.hongbao, R.id.collect_video, R.id.collect_anchor,R.id.joinGroup, R.id.share,R.id.shareToPc, R.id.fadeback,R.id.othor,R.id.version_layout,R.id.statement,R.id.dashang,R.id.help_tv,R.id.help_touping})
    public void onClick(View view) {
        ((MainActivity)context).drawerLayout.closeDrawer(Gravity.LEFT);
        switch (view.getId()) {
            case R.id.hongbao:
                showHongbaoDialog();
                break;
            case R.id.look_record:
                Intent intent=new Intent(context, LookRecordActivity.class);
                context.startActivity(intent);
                break;
            case R.id.collect_video://视频采集
                Intent intent2 = new Intent(context, CollectVideoActivity.class);
                context.startActivity(intent2);
                break;
            case R.id.collect_anchor://主播采集
                Intent intent3 = new Intent(context, CollectZhiboActivity.class);
                context.startActivity(intent3);
                break;
            case R.id.othor:
                Intent intent4 = new Intent(context, OtherActivity.class);
                context.startActivity(intent4);
                break;
            case R.id.joinGroup:
                // The cast to Activity holds only because the context is the hosting MainActivity.
                ShareUtils.joinQQGroup((Activity)context);
                break;
            case R.id.share:
                ShareUtils.share(context);
                break;
            case R.id.fadeback:
                Intent intent6 = new Intent(context, FeedBackActivity.class);
                context.startActivity(intent6);
                break;
            case R.id.statement:
                Intent intent7=new Intent(context, HelpActivity.class);
                context.startActivity(intent7);
                break;
            case R.id.version_layout:
                // Hands the version row over to Bugly's upgrade check instead of starting an
                // activity.
                Beta.checkUpgrade(true,true);

                break;
            case R.id.help_tv:
                Intent intent8=new Intent(context, Help2Activity.class);
                context.startActivity(intent8);
                break;
            case R.id.help_touping:
                Intent intent9=new Intent(context, HelpToupingActivity.class);
                context.startActivity(intent9);
                break;

            default:
                break;
        }
    }
    /**
     * Shows a dialog whose button opens the Zhifubao value from the config as a URI. With no
     * config, or an empty value, it shows a toast instead.
     */
    private void showHongbaoDialog(){
        if(MyApplication.object==null||TextUtils.isEmpty(MyApplication.object.getZhifubao())){
            ToastUtil.showCenter(context,"暂无红包可领！");
            return;
        }
        SaveDate.getInstence(context).getHongbaoTime();

        final Dialog dialog=new Dialog(context);
        View dialogView=View.inflate(context,R.layout.layout_hongbao_dialoog,null);
        dialogView.findViewById(R.id.hongbao_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click time is saved before the external app is launched, so it is recorded
                // even if that app takes over the screen.
                SaveDate.getInstence(context).setHongbaoTime(System.currentTimeMillis());
                // The Zhifubao string is opened as an ACTION_VIEW URI, so it must parse as a URI
                // that some installed app can handle.
                Uri uri=Uri.parse(MyApplication.object.getZhifubao());
                Intent intent=new Intent(Intent.ACTION_VIEW,uri);
                context.startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.setContentView(dialogView);
        // A cancelable dialog can be closed with back or an outside tap, which records no time.
        dialog.setCancelable(true);
        dialog.show();
    }


}
