/*
 * Login screen with a register link, two social-login buttons, username and password fields, a
 * forgotten-password text and a login button. onCreate only inflates the layout. View lookup, the
 * empty initData and listener binding happen in onResume, so they run again on every resume and
 * replace the register link's listener each time. In this file only the register link gets a click
 * listener.
 */
package com.allebex.dongman.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.allebex.dongman.BaseActivity;
import com.allebex.dongman.R;

public class LoginActivity extends BaseActivity {
	private TextView registerLink;
	private Button weixinButton;
	private Button qqButton;
	private EditText usernameEdit;
	private EditText passwordEdit;
	private TextView forgetPassText;
	private Button loginButton;
	
	protected void initViews() {
		registerLink = (TextView) findViewById(R.id.topbar_login_regedit);
		weixinButton = (Button) findViewById(R.id.btnWeixin);
		qqButton = (Button) findViewById(R.id.btnQQ);
		usernameEdit = (EditText) findViewById(R.id.etLoginUsername);
		passwordEdit = (EditText) findViewById(R.id.etLoginPassword);
		forgetPassText = (TextView) findViewById(R.id.etForgetPass);
		loginButton = (Button) findViewById(R.id.loginBtn);
	}

	protected void bindListeners() {
		
		registerLink.setOnClickListener(new LoginClickListener(this));
	}

	
	protected void initData() {
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_login_activity);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// The layout set in onCreate is already in place here, since onResume always follows
		// onCreate, so the lookups find their views.
		initViews();
		initData();
		bindListeners();
	}
}
