/*
 * Dialog that lets the user pick a year, month and day with three NumberPickers, then reports the
 * choice through its public fields and a callback with no arguments. onCreate inflates the layout,
 * allows years 1000 to 2999 and months 1 to 12, and starts on today's date. It also makes year and
 * month changes call updateDayRange, so the day limit follows the month's length. Pressing OK
 * copies the picker values into year, month and dayOfMonth, calls the listener, and then dismisses
 * the dialog. The listener has to read those fields to learn the date, and month is stored
 * 1-based.
 */
package com.talvovo.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.format.Time;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import java.util.Calendar;

import com.talvovo.R;

/**
 * 
 * 选择日期的自定义的Dialog
 * 
 */
@SuppressLint("NewApi")
public class DatePickerDialog extends Dialog implements View.OnClickListener {
	private NumberPicker yearPicker;
	private NumberPicker monthPicker;
	private NumberPicker dayPicker;
	private Button confirmButton;
	private Button cancelButton;
	public int year;
	public int month;
	public int dayOfMonth;
	private DatePickedListener dateSetListener;

	private Context context;
	private int theme;

	public DatePickerDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		this.theme = theme;
	}

	public void setYear(int year) {
		this.year = year;
	}

	/**
	 * Sets the calendar to day 1 of the shown month, with the picker month minus one because
	 * Calendar months are 0-based, and caps the day picker at that month's length: year 2024 with
	 * month 2 gives 29.
	 */
	private void updateDayRange() {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
		dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
	}

	public void setOnDateSetListener(DatePickedListener listener) {
		dateSetListener = listener;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public void setDayOfMonth(int dayOfMonth) {
		this.dayOfMonth = dayOfMonth;
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.date_picker_cancel:
			this.dismiss();
			break;
		case R.id.date_picker_ok:
			// The listener gets no arguments, so these fields must be set before it is called.
			year = yearPicker.getValue();
			setYear(year);
			month = monthPicker.getValue();
			setMonth(month);
			dayOfMonth = dayPicker.getValue();
			setDayOfMonth(dayOfMonth);
			if (dateSetListener != null)
				dateSetListener.onDateSet();
			this.dismiss();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.date_picker_dialog);
		yearPicker = (NumberPicker) this.findViewById(R.id.year_picker);
		monthPicker = (NumberPicker) this.findViewById(R.id.month_picker);
		dayPicker = (NumberPicker) this.findViewById(R.id.day_picker);
		confirmButton = (Button) findViewById(R.id.date_picker_ok);
		cancelButton = (Button) findViewById(R.id.date_picker_cancel);
		yearPicker.setMaxValue(2999);
		yearPicker.setMinValue(1000);

		Time time = new Time();
		time.setToNow();
		int year = time.year;
		int month = time.month;
		int day = time.monthDay;

		monthPicker.setMaxValue(12);
		monthPicker.setMinValue(1);
		// The day range starts at 1 to 31 and follows the chosen year and month.
		dayPicker.setMaxValue(31);
		dayPicker.setMinValue(1);
		yearPicker.setValue(year);
		// Time.month is 0-based, so one is added to match the 1-based month picker.
		monthPicker.setValue(month + 1);
		// Narrows the day range before today's day is set; today's day always fits the current
		// month.
		updateDayRange();
		dayPicker.setValue(day);
		NumberPicker.OnValueChangeListener rangeListener = new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				updateDayRange();
			}
		};
		yearPicker.setOnValueChangedListener(rangeListener);
		monthPicker.setOnValueChangedListener(rangeListener);
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	@Override
	public void show() {
		super.show();
	}

}
