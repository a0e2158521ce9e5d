package app.departments

/** The department list over the offer (nav_graph_booking's departments sheet). */
class DepartmentsDialogFragment : ComposeDialogFragment<DepartmentsViewModel>(DepartmentsViewModel::class.java)
