/*
 * Shows a gender background and an age number from the view_user_gender layout.
 * setGenderAndBirthday changes nothing for Unknown. Otherwise it picks the male background for
 * Male and the female one for any other value. It then derives the age from a yyyy-MM-dd birthday
 * string, defaulting to 18.
 */
package com.aldavia.boba.common

import androidx.core.view.ViewCompat
import util.dp
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.aldavia.boba.R
import com.garlerix.model.UserModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class UserGenderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): FrameLayout(context, attrs, defStyleAttr) {

    init {

        10.dp
        View.inflate(context, R.layout.view_user_gender, this)
        if (attrs != null) {
            val attributes = context.obtainStyledAttributes(attrs, R.styleable.UserGenderView, defStyleAttr, 0)
            val height = attributes.getDimensionPixelOffset(R.styleable.UserGenderView_gender_height,16.dp)
            val size = attributes.getDimension(R.styleable.UserGenderView_gender_text_size, 0f)
            attributes.recycle()
        }
    }

    fun setGenderAndBirthday(gender: UserModel.Gender, birthday: String){
        if(gender != UserModel.Gender.Unknown){
            // Both lookups throw if the inflated layout lacks these ids.
            val ivBg = ViewCompat.requireViewById<ImageView>(this, R.id.ivBg)
            val tvBirthday = ViewCompat.requireViewById<TextView>(this, R.id.tvBirthday)

            val ivGenderBg = if(gender == UserModel.Gender.Male){
                R.drawable.bg_gender_male
            } else {
                R.drawable.bg_gender_female
            }
            ivBg.setImageResource(ivGenderBg)

            // The age stays 18 if the birthday is empty, unparseable, in the future, or gives 120
            // or more years.
            var age = 18
            if(birthday.isNotEmpty()){
                // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead
                // of failing to parse.
                val f = SimpleDateFormat("yyyy-MM-dd")
                val birthDate: Date? = try {
                    f.parse(birthday)
                } catch (e: ParseException) {
                    e.printStackTrace()
                    null
                }

                if(birthDate != null){
                    val cal = Calendar.getInstance()
                    // Only birthdays at or before the current time are used.
                    if(!cal.time.before(birthDate)){
                        val yearNow = cal.get(Calendar.YEAR)
                        val monthNow = cal.get(Calendar.MONTH)
                        val dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH)
                        cal.time = birthDate
                        val year = cal.get(Calendar.YEAR)
                        val month = cal.get(Calendar.MONTH)
                        val dayOfMonth = cal.get(Calendar.DAY_OF_MONTH)

                        // One year is subtracted if this year's birthday has not yet arrived. For
                        // example, month 3 day 10 now against birth month 3 day 15 decrements
                        // yearDiff. Both months come from Calendar.MONTH, so their zero-based
                        // values compare directly.
                        var yearDiff = yearNow - year
                        if (monthNow <= month) {
                            if (monthNow == month) {
                                if (dayOfMonthNow < dayOfMonth) {
                                    yearDiff--
                                }
                            } else {
                                yearDiff--
                            }
                        }
                        if(yearDiff < 120){
                            age = yearDiff
                        }
                    }
                }
            }
            tvBirthday.text = age.toString()
        }
    }
}
