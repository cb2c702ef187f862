package store;

/**
 * A host that can show the leads: the list (one of its tabs) or a single lead.
 */
public interface LeadStore {

    void openLeadList(int tab);

    void openLead(String leadId);
}
