/*
 * Shows a list of consent items, each with a localized title, a description whose placeholders
 * become clickable underlined links, and an allow/don't-allow radio pair. `setData` seeds
 * `request` with one `ConsentApprove` per item, defaulting to accepted, before it fills `list`.
 * Radio changes update that shared `request` list and fire `onDataChange`, while link taps go out
 * through `onClickHyperLink`. A host sets both callbacks and later reads `request` to get the
 * user's choices.
 */
package com.elroren.shared.bottomsheet.consent

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.elroren.common.extension.gone
import com.elroren.common.extension.visible
import com.elroren.common.textview.span
import com.elroren.common.utils.Localize
import com.elroren.model.enum_model.ConsentTypeEnum
import com.elroren.model.payload.AppFetchConsentPayload
import com.elroren.model.request.ConsentApprove
import com.elroren.resource.R
import com.elroren.shared.databinding.ItemConsentBinding

class ConsentManageAdapter(
    val localize: Localize
): RecyclerView.Adapter<ConsentManageAdapter.ViewHolder>() {

    val list = mutableListOf<AppFetchConsentPayload>()
    /**
     * Holds the user's current answers and is matched to `list` by `consentType`, not by index.
     */
    val request = mutableListOf<ConsentApprove>()
    var onClickHyperLink: ((AppFetchConsentPayload.ConsentVariable) -> Unit)? = null
    var onDataChange: ((Boolean) -> Unit)? = null

    fun setData(data: List<AppFetchConsentPayload>) {
        initRequestConsent(data)
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    private fun initRequestConsent(data: List<AppFetchConsentPayload>) {
        data.forEach {
            // Each item starts as accepted, so items whose radios are hidden still count as
            // agreed.
            request.add(
                ConsentApprove(it.consentType, it.consentVersion, true)
            )
        }
    }

    // Updates the matching consent and reports whether every consent is now accepted
    private fun setRequestConsent(data: AppFetchConsentPayload, isChecked: Boolean) {
        // Only the first entry with a matching type is changed; if none matches, nothing changes
        // but the callback below still fires.
        request.firstOrNull { it.consentType == data.consentType }?.userConsentStatus = isChecked

        onDataChange?.invoke(request.all { it.userConsentStatus == true })
    }
    inner class ViewHolder(val binding: ItemConsentBinding): RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            binding.tvTitle.text = localize.byKey(list[position].consentType.orEmpty())
            // Each variable's key is swapped for its display text, and that text is then styled as
            // a link. For example, with description "Read {tnc}" and a variable with key "{tnc}"
            // and text "Terms", the view shows "Read Terms" and "Terms" is clickable.
            var fullText = list[position].consentDescription.orEmpty()
            list[position].consentVariable?.forEach {
                fullText = fullText.replace(it.key.orEmpty(), it.text.orEmpty())
            }
            binding.tvDescription.text = fullText
            list[position].consentVariable?.forEach { variable ->
                binding.tvDescription.span(variable.text.orEmpty()) {
                    onClick {
                        onClickHyperLink?.invoke(variable)
                    }
                    foreground(ContextCompat.getColor(binding.root.context, R.color.statusInfo))
                    underline()
                }
            }
            // Terms-and-conditions items get no radio choice, so their seeded `true` in `request`
            // stays as it is.
            if(list[position].consentType == ConsentTypeEnum.TERM_AND_CONDITION.type){
                binding.rdGroup.gone()
            } else {
                binding.rdGroup.visible()
            }

            binding.rdAllow.text = localize.byKey("button_accept")
            binding.rdDoNotAllow.text = localize.byKey("button_dont_allow")

            // The old listener is removed first so that the programmatic `check` below, run on a
            // recycled holder, does not write into `request`.
            binding.rdGroup.setOnCheckedChangeListener(null)
            // Only an explicit `false` selects "don't allow"; a missing entry (`null`) or `true`
            // shows "allow".
            val status = request.firstOrNull { it.consentType == list[position].consentType }?.userConsentStatus
            binding.rdGroup.check(
                if (status == false) com.elroren.shared.R.id.rdDoNotAllow else com.elroren.shared.R.id.rdAllow
            )

            binding.rdGroup.setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    // Ids come from com.elroren.shared.R because the imported R is com.elroren.resource.R.
                    com.elroren.shared.R.id.rdAllow -> {
                        // Uses the `position` captured when this holder was bound.
                        setRequestConsent(list[position], true)
                    }
                    com.elroren.shared.R.id.rdDoNotAllow -> {
                        setRequestConsent(list[position], false)
                    }
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemConsentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }
}
