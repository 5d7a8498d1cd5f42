package app.shared.core.module.playwith

import androidx.fragment.app.Fragment
import com.aldavia.boba.R

// The skill detail view of MySkillDetailActivity.
class SkillDetailFragment : Fragment(R.layout.fragment_my_skill_detail)
