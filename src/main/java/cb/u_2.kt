// Hand-on: cb.u_2 is R8's merged FlowCollector with two captured values, chosen by an int kind; app.flow.MultiCollector
// (in the build) holds its bodies under the same constructor (kind, state, target), kind 10 among them (RecorderViewModel's
// auth flow: the sign-in form reset once per change to SignedOut).
package cb

typealias u_2 = app.flow.MultiCollector
