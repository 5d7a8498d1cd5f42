package app.family.ui

import androidx.recyclerview.widget.RecyclerView

/** The owner's section of the family settings list (manager settings, disband). */
class FamilyFeatureInfoHolder(val binding: FragmentFamilyFeatureInfoBinding) : RecyclerView.ViewHolder(binding.root)
