package app.family.ui

import androidx.recyclerview.widget.RecyclerView

/** The family info section of the family settings list (icon, name, manifesto, notice). */
class FamilyEditInfoHolder(val binding: FragmentFamilyEditInfoBinding) : RecyclerView.ViewHolder(binding.rootLayout)
