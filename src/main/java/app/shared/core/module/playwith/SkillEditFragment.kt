package app.shared.core.module.playwith

import androidx.fragment.app.Fragment
import com.aldavia.boba.R

// The skill edit view of MySkillDetailActivity.
class SkillEditFragment : Fragment(R.layout.fragment_my_skill_detail_save)
