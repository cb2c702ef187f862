/*
 * Collects what the dashboard shows from four injected collaborators and keeps no state of its
 * own. The dashboard controller supplies account details, visibility, lead counts, quick-action
 * and migration flags. The device-name store supplies the selected exhibitor, the appointments
 * controller supplies upcoming appointments, and preferences supply the sandbox flag.
 */
package app.home

import app.appointments.AppointmentsController
import app.auth.session.DashboardController
import app.data.AppPreferences
import app.data.dao.AppointmentSummary
import app.storage2.ExhibitorDeviceNamesStore
import com.zenlavo.zenrazo.backend.services.auth.AccountDetails
import com.zenlavo.zenrazo.backend.services.exhibitor.model.DeviceNames

open class DashboardFacade(
    private val dashboardController: DashboardController,
    private val exhibitorsDao: ExhibitorDeviceNamesStore,
    private val appointmentsController: AppointmentsController,
    private val applicationStateUtil: AppPreferences
) {

    /**
     * Zero defaults let an instance be built without reading any counts.
     */
    data class AllLeadCounts(
        val consentedLeadsCount: Int = 0,
        val unSyncedLeadCount: Int = 0,
        val exhibitorLeadCount: Int = 0
    )

    open fun getAccountDetails(): AccountDetails = dashboardController.getAccountDetails()
    open fun isDashboardVisible() = dashboardController.isDashboardVisible()

    /**
     * The selected name is read first, then validity is checked, so an invalid selection yields
     * null instead of the stored value.
     */
    open fun selectedExhibitor(): DeviceNames? {
        val device = exhibitorsDao.getSelectedDeviceName()
        return if (exhibitorsDao.isInvalidDeviceName()) null else device
    }

    fun upcomingAppointmentsCount() = appointmentsController.getUpcomingAppointmentsCount()

    open fun isSandbox1() = applicationStateUtil.isSandbox()

    fun listUpcomingAppointment() = appointmentsController.getUpcomingAppointment()

    @Throws(Exception::class)
    open fun upcomingAppointmentInfo(): Pair<AppointmentSummary, Int> {
        // A null appointment throws before the count is read, so callers must handle the exception
        // when nothing is upcoming.
        return Pair(listUpcomingAppointment() ?: throw Exception("no upcoming appointment"), upcomingAppointmentsCount())
    }

    /**
     * Despite its name, this returns all three counts, each read with a separate controller call.
     */
    open fun consentedLeadsCount(): AllLeadCounts {
        return AllLeadCounts(
            consentedLeadsCount = dashboardController.getConsentedLeadsCount(),
            unSyncedLeadCount = dashboardController.getUnSyncedLeadCount(),
            exhibitorLeadCount = dashboardController.getExhibitorLeadCount()
        )
    }

    /**
     * True only for two or more device names; an empty or single-entry list gives false.
     */
    open fun multipleExhibitors(): Boolean = exhibitorsDao.getDeviceNames().size > 1

    open fun hasAppointments(): Boolean = appointmentsController.hasAppointments()

    open fun canShowQuickAction(): Boolean = dashboardController.canShowQuickAction()

    open fun setHideDashboard(toggleHideDashboard: Boolean) {
        dashboardController.setHideDashboard(toggleHideDashboard)
    }

    /**
     * Business-card images kept as files by older versions are moved into the database once.
     */
    open fun isBcsMigrationDone(): Boolean = dashboardController.getGathererPrefs().isBcsMigrationDone()

    /**
     * Writes to the gatherer preferences reached through the same getter that isBcsMigrationDone
     * reads from.
     */
    open fun setBcsMigrationDone(done: Boolean) {
        dashboardController.getGathererPrefs().setBcsMigrationDone(done)
    }
}
