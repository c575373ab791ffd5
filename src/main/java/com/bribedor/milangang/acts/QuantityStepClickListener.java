/*
 * Steps a count field by one on each click and plays a short scale pulse on the field when the
 * value changes.
 */
package com.bribedor.milangang.acts;

import android.view.View;
import android.widget.EditText;

import com.bribedor.milangang.util.ScaleAnimUtil;

final class QuantityStepClickListener implements View.OnClickListener
{
	final ProductDetailAct activity;
	int direction = 0;
	int maxValue = 0;
	EditText countEdit;

	public QuantityStepClickListener(ProductDetailAct productDetailAct,
                                     EditText editText, int direction, int maxValue)
	{
		this.activity = productDetailAct;
		this.maxValue = maxValue;
		this.direction = direction;
		this.countEdit = editText;
	}

	@Override
	public final void onClick(View v)
	{
		int count = 0;
		try
		{
			// Empty or non-numeric text leaves count at 0.
			count = Integer.valueOf(this.countEdit.getText().toString()).intValue();
		}
		catch (Exception e) {
		}
		// Direction 0 decrements and stops at 0, so 0 stays 0 with no pulse; any other direction
		// increments and stops when the count equals maxValue.
		if (this.direction == 0)
		{
			if (count != 0)
			{
				this.countEdit.setText("" + (count - 1));
				ScaleAnimUtil.playScalePulse(this.countEdit);
			}

		}
		else if (count != this.maxValue)
		{
			this.countEdit.setText("" + (count + 1));
			ScaleAnimUtil.playScalePulse(this.countEdit);
		}
	}
}
