package app.adapter

/** A flow that passes its upstream through a StateFlowAdapter variant is a DelegatingAdapter. */
typealias FlowAdapter = DelegatingAdapter
