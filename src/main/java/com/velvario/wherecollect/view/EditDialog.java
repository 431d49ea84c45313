/*
 * Dialog for editing one line of text that starts filled with the given string. The constructor
 * inflates and binds the layout and installs a watcher that keeps the commit button disabled and
 * grey while the field is empty. show raises the soft keyboard shortly after the dialog appears.
 * Commit calls onCommit with the new text only when it differs from the starting text, so
 * subclasses override onCommit to act on the edit.
 */
package com.velvario.wherecollect.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvario.wherecollect.R;
import com.velvario.wherecollect.util.LogUtil;

public class EditDialog extends Dialog {
    @Bind(R.id.dialog_edit_et)
    EditText dialogEditEt;
    @Bind(R.id.cancel)
    TextView cancel;
    @Bind(R.id.commit)
    TextView commit;
    String originalText;
    Context context;

    public EditDialog(Context context, String orinalText) {
        super(context, R.style.dialog);
        this.context = context;
        this.originalText = orinalText;
        setup();
    }

    private void setup() {
        View contentView = View.inflate(context, R.layout.edit_dialog, null);
        // Binds against the inflated view before it becomes the content, so dialogEditEt is ready
        // for the watcher below.
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        LogUtil.e(dialogEditEt + "---" + originalText);

        dialogEditEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateCommitButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Set after the watcher is attached, so onTextChanged runs updateCommitButton and the
        // button state matches the starting text.
        dialogEditEt.setText(originalText);
        // Places the cursor after the last character.
        dialogEditEt.setSelection(dialogEditEt.length());
    }

    @Override
    public void show() {
        super.show();
        // The 100 ms delay gives the dialog window time to appear and focus the field before the
        // keyboard is requested.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.showSoftInput(dialogEditEt, 0);
            }
        }, 100);
    }

    @OnClick({R.id.commit, R.id.cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commit:
                // Unchanged text closes the dialog without calling onCommit; for example, editing
                // "abc" to "abd" and back to "abc" counts as unchanged.
                if (dialogEditEt.getText().toString().equals(originalText)) {
                    dismiss();
                } else {
                    onCommit(dialogEditEt.getText().toString());
                    dismiss();
                }
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }

    /**
     * Receives the edited text after commit; it does nothing unless overridden.
     */
    protected void onCommit(String text) {
    }

    private void updateCommitButton() {
        // Empty text disables commit and greys it with black_26; any other text enables it in
        // maincolor.
        if (dialogEditEt.getText().length() == 0) {
            commit.setEnabled(false);
            commit.setTextColor(context.getResources().getColor(R.color.black_26));
        } else {
            commit.setEnabled(true);
            commit.setTextColor(context.getResources().getColor(R.color.maincolor));
        }
    }
}
