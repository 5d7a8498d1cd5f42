/*
 * Gender toggle on the profile screen: kind 0 selects male and any other kind selects female. Each
 * branch stores the gender on the activity and swaps the two icons between their selected and
 * unselected drawables. It also recolours both boxes: the chosen box gets fixed gender colours,
 * and the other gets the activity's selectedColor and selectedBorderColor.
 */
package app.login2

import android.graphics.Color
import android.view.View
import app.adapter.SearchFormBinding
import com.aldavia.boba.R
import com.aldavia.boba.user.login.BoBaProfileActivity
import com.garlerix.model.UserModel

internal class ProfileGenderClickListener(
    private val activity: BoBaProfileActivity,
    private val binding: SearchFormBinding,
    private val kind:Int) : View.OnClickListener{
    override fun onClick(p0: View?) {
       val binding=this.binding
        val activity=this.activity
        when(kind){
            0->{
                activity.gender = UserModel.Gender.Male
                binding.backIcon.setImageResource(R.drawable.ic_sex_boy)
                binding.clearIcon.setImageResource(R.drawable.ic_sex_girl2)
                // The two text colours trade unselectedColor and unselectedBorderColor between
                // branches. Color.parseColor throws IllegalArgumentException if any of the
                // activity's colour strings is malformed.
                binding.hintText.setTextColor(Color.parseColor(activity.unselectedColor))
                binding.submitText.setTextColor(Color.parseColor(activity.unselectedBorderColor))
                // Each box receives c, then d, then b, and both branches keep this order.
                binding.searchBox.c(Color.parseColor("#63DAF4"))
                binding.searchBox.d(Color.parseColor("#00CCF9"))
                binding.searchBox.b()
                binding.submitBox.c(Color.parseColor(activity.selectedColor))
                binding.submitBox.d(Color.parseColor(activity.selectedBorderColor))
                binding.submitBox.b()
            }
            else->{
                activity.gender = UserModel.Gender.Female
                binding.backIcon.setImageResource(R.drawable.ic_sex_boy2)
                binding.clearIcon.setImageResource(R.drawable.ic_sex_girl)
                binding.hintText.setTextColor(Color.parseColor(activity.unselectedBorderColor))
                binding.submitText.setTextColor(Color.parseColor(activity.unselectedColor))
                binding.submitBox.c(Color.parseColor("#FF94C1"))
                binding.submitBox.d(Color.parseColor("#FF68A7"))
                binding.submitBox.b()
                binding.searchBox.c(Color.parseColor(activity.selectedColor))
                binding.searchBox.d(Color.parseColor(activity.selectedBorderColor))
                binding.searchBox.b()
            }
        }
    }
}
