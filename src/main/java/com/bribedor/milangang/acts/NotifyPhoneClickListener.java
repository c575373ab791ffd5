/*
 * Opens the phone notification screen from the security account page and hands over the activity's
 * accountModel as an extra. The model is read at click time, so the new screen gets whatever the
 * page holds at that moment.
 */
package com.bribedor.milangang.acts;

import android.content.Intent;
import android.view.View;

final class NotifyPhoneClickListener implements View.OnClickListener
{
	final SecurityAccountActivity activity;

	NotifyPhoneClickListener(SecurityAccountActivity securityAccountActivity)
	{
		this.activity = securityAccountActivity;
	}

	@Override
	public void onClick(View v) {
		// Opens NotifyPhoneActivity with the account model as the "SecurityAccountModel" extra,
		// which putExtra needs to be Serializable or Parcelable.
		Intent intent = new Intent(this.activity, NotifyPhoneActivity.class);
		intent.putExtra("SecurityAccountModel", this.activity.accountModel);
		this.activity.startActivity(intent);
	}
}
