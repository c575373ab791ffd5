/*
 * Groups one size row's plus and minus buttons, count field and size name.
 */
package com.bribedor.milangang.acts;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

final class SizeItemHolder
{
	Button addButton;
	Button minusButton;
	EditText countEdit;
	TextView sizeName;
}
