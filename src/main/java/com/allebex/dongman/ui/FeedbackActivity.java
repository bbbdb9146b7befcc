/*
 * Shows a feedback form with a message box, a character counter, a contact field and a submit
 * button, and sends what is typed to a server. onCreate inflates the layout, then runs initViews,
 * initData and bindListeners in that order. initData writes into the counter view, and the
 * listeners attach to views that initViews must have found first. submitFeedback gets the message
 * from its caller but reads the contact text itself when it builds the request.
 */
package com.allebex.dongman.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.allebex.dongman.BaseActivity;
import com.allebex.dongman.R;
import com.allebex.dongman.util.AppUtils;
import com.allebex.dongman.util.HttpManager;

public class FeedbackActivity extends BaseActivity {

	private View backButton;
	TextView textLimitView;
	EditText feedbackMsg;
	private EditText contactEdit;
	Button submitButton;
	boolean overLimit = false;
	
	private final String pageTag = "CaohuManhuaFeedback";
	
	/**
	 * Character budget shown by the counter; initData writes it into the counter text as both
	 * numbers of the pair.
	 */
	int maxLength = 200; 
	
	protected void initViews() {
		backButton = findViewById(R.id.feedback_back);

		feedbackMsg = (EditText) findViewById(R.id.feedbackmsg);
		textLimitView = (TextView) findViewById(R.id.tvTextLimit);
		contactEdit = (EditText) findViewById(R.id.feedbackContact);
		submitButton = (Button) findViewById(R.id.feedbackSubmitBtn);
		
	}

	protected void bindListeners() {
		backButton.setOnClickListener(new FeedbackCloseListener(this));
		textLimitView.setOnClickListener(new FeedbackClearListener(this));
		feedbackMsg.addTextChangedListener(new FeedbackTextWatcher(this));
		submitButton.setOnClickListener(new FeedbackSubmitListener(this));
	}

	/**
	 * Sends a GET with four parameters, so the message and the contact text travel in the URL
	 * query string. The reply goes to FeedbackResponseHandler. Without a network it only shows the
	 * no-connection toast, and an exception thrown while dispatching is printed and shown as a
	 * failure toast.
	 */
	final void submitFeedback(String content) {
		if (AppUtils.isNetworkAvailable(this)) {
			String url = "http://dmadmin.comicsite.example/mobileapp/gbook.php";
			RequestParams params = new RequestParams();
			params.put("action", "save");
			params.put("gcontent", content);
			params.put("gfrom", "android");
			params.put("guestname", contactEdit.getText().toString());
			
			try {
				HttpManager.getInstance().get(url, params, new FeedbackResponseHandler(this));
			} catch (Exception e) {
				e.printStackTrace();
				AppUtils.showToast(this, "提交失败，请重试!");
			}
		} else {
			AppUtils.showToast(this, R.string.network_noconnect);
		}
	}

	protected void initData() {
		// With maxLength at 200 this builds "200/200", the counter's starting text.
		StringBuilder sb = new StringBuilder();
		sb.append(maxLength);
		sb.append("/");
		sb.append(maxLength);
		
		textLimitView.setText(sb.toString());
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_feedback_activity);

		initViews();
		initData();
		bindListeners();
	}


	@Override
	protected void onPause() {
		super.onPause();
		com.e.a.b.b(pageTag);
		com.e.a.b.a(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.e.a.b.a(pageTag);
		com.e.a.b.b(this);
	}
}
