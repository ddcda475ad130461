/*
 * An AlertDialog with a custom layout that holds a title, a content text and two buttons. The
 * constructor shows the dialog at once and then sets its cancel behaviour, layout and size. The
 * title starts hidden and appears only when setTitle is called. setContent and setOnClick then
 * fill in the text and attach the button listeners.
 */
package com.bravelia.menu.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.bravelia.menu.R;

/**
 * desc: 提示框 <br>
 */
public class NoticeDialog extends AlertDialog {
    private TextView tv_title;
    private TextView tv_content;

    public NoticeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        // Showing first lets the dialog build its default content, so the custom layout set below
        // replaces it instead of being overwritten.
        show();
//        这个顺序不能改变
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_newsub_layout);
        // Full width, height fits the content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        tv_title = findViewById(R.id.tv_title);
        // Kept hidden until setTitle gives a title, so a notice without one has no empty header.
        tv_title.setVisibility(View.GONE);
        tv_content = findViewById(R.id.tv_content);
    }

    public void setTitle(String title) {
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText(title);
    }

    public void setContent(String content) {
        tv_content.setText(content);
    }

    /**
     * Nothing here dismisses the dialog, so each listener must close it itself if that is wanted.
     */
    public void setOnClick(View.OnClickListener ok, View.OnClickListener cancel) {
        Button btn_ok = findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(ok);
        Button btn_cancel = findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(cancel);
    }
}
