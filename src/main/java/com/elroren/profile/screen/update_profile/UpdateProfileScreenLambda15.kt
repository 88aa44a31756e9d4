/*
 * Holds a fixed set of profile-form inputs and callbacks, and passes them to
 * updateProfileScreenRecompose each time it is called as a (Composer, Int) function. The
 * constructor captures 28 values: eight plain values, eight single-argument callbacks, eight
 * no-argument callbacks and four Ints. invoke adds only the Composer and Int it receives, so every
 * call reaches updateProfileScreenRecompose with the same captured arguments. All fields are val,
 * so a changed input needs a new instance.
 */
package com.elroren.profile.screen.update_profile

import androidx.compose.runtime.Composer
import com.elroren.common.utils.Localize
import com.elroren.profile.model.UpdateProfileModel

internal class UpdateProfileScreenLambda15(
    @JvmField val `$localize`: Localize,
    @JvmField val `$categoryName`: String,
    @JvmField val `$model`: UpdateProfileModel,
    @JvmField val `$fullName`: String,
    @JvmField val `$languageName`: String,
    @JvmField val `$nationality`: String,
    @JvmField val `$termsAndConditionsCheckBox`: String,
    @JvmField val `$termsAndConditionsCheckBoxError`: Boolean,
    @JvmField val `$onSelectedCategory`: (Any?) -> Unit,
    @JvmField val `$onSelectedPrefixNameInThai`: (Any?) -> Unit,
    @JvmField val `$onChangeTextInputFullName`: (Any?) -> Unit,
    @JvmField val `$onChangeTextInputLastName`: (Any?) -> Unit,
    @JvmField val `$onClickGender`: (Any?) -> Unit,
    @JvmField val `$onClickDateOfBirth`: (Any?) -> Unit,
    @JvmField val `$onSelectedLanguageName`: (Any?) -> Unit,
    @JvmField val `$onSelectedNationality`: (Any?) -> Unit,
    @JvmField val `$onClickDropDownCategory`: () -> Unit,
    @JvmField val `$onClickDropDownPrefix`: () -> Unit,
    @JvmField val `$onClickCheckBoxTermsAndCondition`: () -> Unit,
    @JvmField val `$onClickPrivacyPolicy`: () -> Unit,
    @JvmField val `$onClickTermsAndCondition`: () -> Unit,
    @JvmField val `$onClickLanguageName`: () -> Unit,
    @JvmField val `$onClickNationality`: () -> Unit,
    @JvmField val `$onClickDeleteAccount`: () -> Unit,
    @JvmField val `$lastInteractionTime`: Int,
    @JvmField val `$noRippleInteractionTime`: Int,
    @JvmField val `$lastInteractionTimeProvider`: Int,
    @JvmField val `$noRippleInteractionTimeProvider`: Int
) : (Composer, Int) -> Unit {
    // p1 and p2 are not inspected here; they go on unchanged as the last two arguments, after
    // every captured field.
    override fun invoke(p1: Composer, p2: Int) {
        // Arguments are positional and follow the constructor's field order. Adding, removing or
        // reordering a field therefore means editing this call and updateProfileScreenRecompose's
        // parameter list together. Swapping two neighbouring String or Int fields would still
        // compile but would send values to the wrong parameters.
        updateProfileScreenRecompose(this@UpdateProfileScreenLambda15.`$localize`,
                this@UpdateProfileScreenLambda15.`$categoryName`,
                this@UpdateProfileScreenLambda15.`$model`,
                this@UpdateProfileScreenLambda15.`$fullName`,
                this@UpdateProfileScreenLambda15.`$languageName`,
                this@UpdateProfileScreenLambda15.`$nationality`,
                this@UpdateProfileScreenLambda15.`$termsAndConditionsCheckBox`,
                this@UpdateProfileScreenLambda15.`$termsAndConditionsCheckBoxError`,
                this@UpdateProfileScreenLambda15.`$onSelectedCategory`,
                this@UpdateProfileScreenLambda15.`$onSelectedPrefixNameInThai`,
                this@UpdateProfileScreenLambda15.`$onChangeTextInputFullName`,
                this@UpdateProfileScreenLambda15.`$onChangeTextInputLastName`,
                this@UpdateProfileScreenLambda15.`$onClickGender`,
                this@UpdateProfileScreenLambda15.`$onClickDateOfBirth`,
                this@UpdateProfileScreenLambda15.`$onSelectedLanguageName`,
                this@UpdateProfileScreenLambda15.`$onSelectedNationality`,
                this@UpdateProfileScreenLambda15.`$onClickDropDownCategory`,
                this@UpdateProfileScreenLambda15.`$onClickDropDownPrefix`,
                this@UpdateProfileScreenLambda15.`$onClickCheckBoxTermsAndCondition`,
                this@UpdateProfileScreenLambda15.`$onClickPrivacyPolicy`,
                this@UpdateProfileScreenLambda15.`$onClickTermsAndCondition`,
                this@UpdateProfileScreenLambda15.`$onClickLanguageName`,
                this@UpdateProfileScreenLambda15.`$onClickNationality`,
                this@UpdateProfileScreenLambda15.`$onClickDeleteAccount`,
                this@UpdateProfileScreenLambda15.`$lastInteractionTime`,
                this@UpdateProfileScreenLambda15.`$noRippleInteractionTime`,
                this@UpdateProfileScreenLambda15.`$lastInteractionTimeProvider`,
                this@UpdateProfileScreenLambda15.`$noRippleInteractionTimeProvider`, p1, p2)
    }
}
