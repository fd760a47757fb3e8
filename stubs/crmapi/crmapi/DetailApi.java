/*
 * Stand-in for the CRM web API, written for this project's tests and for starting the app
 * against a local server. Not the real service: see CrmApiStub for the overview.
 */
package crmapi;

/** Endpoints of the prospect detail: GetProspectData, executives, products, quotations. */
final class DetailApi {
    private DetailApi() {}

    static void register(CrmApiStub api) {
    }
}
