/*
 * Streams the current user's taxi reservation from the Firebase Realtime Database and passes each
 * update to callbacks supplied by the caller. observe attaches a listener on ref that maps each
 * snapshot to ReservationModel and reports cancellations as errors. unObserve detaches the
 * listener stored by the latest observe call, so callers pair the two to stop updates.
 */
package com.elroren.usecase.taxi

import com.elroren.common.extension.printDebug
import com.elroren.common.utils.CommonSharedPreference
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import javax.inject.Inject

class TaxiFirebaseUseCase @Inject constructor(
    val commonSharedPreference: CommonSharedPreference
) {

    /**
     * Built once when the class is constructed, from the profile held in preferences, so the
     * account id read at that moment stays fixed for this instance.
     */
    val ref: DatabaseReference = FirebaseDatabase.getInstance().getReference("taxi_reservation").child(commonSharedPreference.userProfile?.userAccountId ?: "")

    /**
     * Holds the listener from the latest observe call so that unObserve can detach it.
     */
    private var valueEventListener: ValueEventListener? = null

    fun observe(
        onDataChange: (ReservationModel) -> Unit = {},
        onStatusChange: (String) -> Unit = {},
        onErrorObserve: () -> Unit = {}
    ) {
        valueEventListener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                printDebug(
                    javaClass.name,
                    "Firebase Snapshot Success",
                    "data =  ${dataSnapshot}"
                )
                // getValue returns null when the node holds no data, and then neither callback
                // runs; otherwise the whole model is delivered before its status.
                dataSnapshot.getValue(ReservationModel::class.java)?.let {
                    onDataChange(it)
                    onStatusChange(it.reservation_status)
                }
            }

            override fun onCancelled(error: DatabaseError) {
                printDebug(
                    javaClass.name,
                    "Firebase Snapshot Error",
                    "error = ${error.message} | ${error.code} | ${error.details}"
                )
                onErrorObserve()
            }

        }
        // Firebase calls the listener once with the current value and again on each change until
        // the listener is removed.
        ref.addValueEventListener(valueEventListener as ValueEventListener)
    }

    fun unObserve() {
        // Does nothing if observe was never called.
        valueEventListener?.let {
            ref.removeEventListener(it)
        }
    }

    /**
     * Every property has a default so Firebase can build the class with no arguments, and property
     * names must match the database keys.
     */
    data class ReservationModel(
        val reservation_status: String = "",
        val reservation_type: String = "",
        val swd_ref_id: String = "",
        val wait_data: WaitData? = null,
        val ready_data: ReadyData? = null,
        val cancel_data: CancelData? = null,
        val advance_data: AdvanceData? = null,
    ) {
        data class WaitData(
            val last_updated: String = "",
            val time_wait: Int = 0,
            val queue_wait: Int = 0
        )

        data class ReadyData(
            val driver_name: String = "",
            val driver_id: String = "",
            val driver_picture: String = "",
            val driver_license_plate: String = "",
            val lane_number: Long = 0L,
            val expired_at: Long = 0L,
            val driver_phone: String = "",
            val complain_url: String? = ""
        )

        data class CancelData(
            val cancel_remark: String = ""
        )

        data class AdvanceData(
            val reservation_date: String = ""
        )
    }

}
