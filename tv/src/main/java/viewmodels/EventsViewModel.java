/*
 * A separate ViewModel type for the events, with EventsDataModel's fields.
 */
package viewmodels;

import shared.EventsDataModel;

public class EventsViewModel extends EventsDataModel {
}
