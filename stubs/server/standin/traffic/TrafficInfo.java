// Stand-in server (see TrafficServer): traffic notices of a city (paged) and its service sites.
package standin.traffic;

import static standin.traffic.Accounts.str;

final class TrafficInfo {

    static void register(TrafficServer server) {
        Store store = server.store;
        // The city comes as the request's office code, in the header.
        server.functions.put("T084", (data, header) ->
                Violations.page(store.find("notices", "FZJG", header.get("Fzjg"), "XXLB", str(data, "XXLB")), data));
        server.functions.put("T074", (data, header) -> Replies.rows(store.find("service_sites", "FZJG", str(data, "FZJG"))));
    }
}
