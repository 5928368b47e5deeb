/*
 * A DatePickerDialog that lets the user choose only a year and a month. The title shows year and
 * month and is refreshed on every change. show() hides the day column by searching the window's
 * view tree for the DatePicker and hiding its private day field through reflection.
 */
package com.mellerex.telecollection.common;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

/**
 * 只选择年月的日期对话框，通过反射隐藏日选择控件
 */
public final class YearMonthPickerDialog extends DatePickerDialog
{
    public YearMonthPickerDialog(Context context,
            OnDateSetListener callBack,
            int year,
            int monthOfYear)
    {
        // The day is fixed to 2, a day every month has, so changing the month never produces an
        // invalid date.
        super(context, callBack, year, monthOfYear, 2);
        // monthOfYear is zero-based, hence the + 1: a value of 0 shows as 1月.
        setTitle(new StringBuilder(String.valueOf(year)).append("年")
                .append(monthOfYear + 1).append("月").toString());
    }

    /**
     * Depth-first search of the view tree that returns the first DatePicker found, or null if
     * there is none.
     */
    private DatePicker findDatePicker(ViewGroup group)
    {

        if (group != null)
        {
            for (int i = 0, j = group.getChildCount(); i < j; i++)
            {
                View child = group.getChildAt(i);
                if (child instanceof DatePicker)
                {
                    return (DatePicker) child;
                }
                else if (child instanceof ViewGroup)
                {
                    DatePicker result = findDatePicker((ViewGroup) child);
                    if (result != null)
                    {
                        return result;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void onDateChanged(DatePicker datePicker, int year, int month, int day)
    {
        // Replaces the title on every change with the year and the one-based month only.
        setTitle(new StringBuilder(String.valueOf(year)).append("年")
                .append(month + 1).append("月").toString());
    }

    /**
     * API 13以上与以下隐藏日控件所用的字段名不同
     */
    @Override
    public void show()
    {
        // The view tree exists only after super.show(), so the search must follow it.
        super.show();
        DatePicker dp = findDatePicker((ViewGroup) this.getWindow().getDecorView());
        if (dp != null)
        {
            Field datePickerField;
            try
            {
                Class<?> c = dp.getClass();
                // Either field is cast to LinearLayout and hidden. A missing field or access error
                // is printed and leaves the day control visible.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2)
                {
                    datePickerField = c.getDeclaredField("mDaySpinner");
                    datePickerField.setAccessible(true);
                    ((LinearLayout) datePickerField.get(dp)).setVisibility(View.GONE);
                }
                else
                {
                    datePickerField = c.getDeclaredField("mDayPicker");
                    datePickerField.setAccessible(true);
                    ((LinearLayout) datePickerField.get(dp)).setVisibility(View.GONE);
                }
            }
            catch (SecurityException e)
            {
                e.printStackTrace();
            }
            catch (NoSuchFieldException e)
            {
                e.printStackTrace();
            }
            catch (IllegalArgumentException e)
            {
                e.printStackTrace();
            }
            catch (IllegalAccessException e)
            {

                e.printStackTrace();
            }
        }
    }
}
