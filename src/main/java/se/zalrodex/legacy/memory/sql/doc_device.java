package se.zalrodex.legacy.memory.sql;

import se.zalrodex.helper.Tools;

/**
 * Mutable holder for one terminal and printer configuration with bean-style accessors. No method
 * is synchronized, so sharing an instance across threads needs outside locking.
 */
public class doc_device {

    // variables
    private Tools tool = new Tools();

    /**
     * Unless set, booleans start false, numbers 0 and strings null. The exceptions are
     * terminal_print_asc, terminal_online_mode and printer_available, which start true, and
     * priceProfileOID, which starts as "".
     */
    private boolean terminal_printall;
    private boolean terminal_manual = false;

    private String terminal_oid,
            terminal_autooff,
            terminal_ip,
            terminal_type,
            terminal_cardReader,
            terminal_name,
            terminal_javaApplet,
            terminal_comment,
            terminal_tandem_doc_oid;

    private boolean terminal_print_asc = true;
    private int terminal_number_to_printer = 0;
    private int terminal_srn = 0;
    private boolean terminal_print_activity = false;

    private String terminal_netmask;
    private String terminal_gateway;
    private String terminal_printserver;
    private String terminal_discovery_status;
    private boolean terminal_online_mode = true;
    private boolean terminal_use_ssl = false;
    private String terminal_card_profile;
    private String terminal_copier_if;
    private boolean terminal_dhcp = false;

    private String printer_oid,
            printer_functions,
            printer_ink,
            printer_management_protocol;

    private boolean printer_available = true;
    private String sCompatiblePrinters,
            printer_ip,
            printer_category,
            printer_comments;
    private boolean printer_ping;
    private String printer_compatibility_type;
    private boolean printer_print_banner;
    private String printer_name, printer_rp, printer_protocol;
    private boolean printer_cloudPrinter;
    private boolean printer_duplex;

    private String ldap_SearchUser, user_attribut, ldapCardField, ldapAccessField;
    private String row_class, user_oid;
    private boolean print_driver;
    private String printer_opMode;
    private String printer_location;
    private String printer_clientname;
    private String printer_mobilename;

    private boolean printer_fastprint;
    private String document_ttl;        // time to live for documents
    private String printer_filter_ps;
    private boolean printer_control;
    private boolean printer_snmp_printing;
    private String printer_snmp_status;

    private String printer_price_profiles_oid;
    // the next 2 fields are used by agents.
    private int printer_agent_fk;
    private String printer_printer_infos;

    private String printer_model_oid;
    private boolean printer_is_model;

    private int printer_spool_type; // this indicates which spool mechanism is used to send the jobs to the printer
    /**
     * Set by setPrinter_management_protocol and kept apart from printer_snmp_printing. No setter
     * changes both fields.
     */
    private boolean SNMPPrinting;

    private String fullPrinterName, priceProfileOID = "";

    private int terminal_prodID;
    private String terminal_devID;

    private String terminal_CocadName;

    private boolean monitorPrint = false,
            monitorScan = false,
            monitorFax = false,
            monitorCopy = false;

    private String terminalObvarenIP;

    /**
     * @return Returns the terminal_oid.
     */
    public String getTerminal_oid() {
        // In the getters up to getPrinter_compatibility_type, string values pass through
        // checkDataForNull on the way out. From getRow_class on, getters return the raw field.
        return tool.checkDataForNull(terminal_oid, "", true);
    }

    /**
     * @param terminal_oid The terminal_oid to set.
     */
    public void setTerminal_oid(String terminal_oid) {
        // The oid, ip, LDAP, printer name, rp, protocol and comments setters also normalize on the
        // way in, so the stored field already holds the checked value.
        this.terminal_oid = tool.checkDataForNull(terminal_oid, "", true);
    }

    public String getTerminal_autooff() {
        return tool.checkDataForNull(terminal_autooff, "", true);
    }

    /**
     * This setter and those for printer oid, functions, ink, compatible printers, terminal type,
     * card reader, category and compatibility type store the argument as given. Only their getters
     * normalize, so the field itself can stay null.
     */
    public void setTerminal_autooff(String terminal_autooff) {
        this.terminal_autooff = terminal_autooff;
    }

    public String getPrinter_oid() {
        return tool.checkDataForNull(printer_oid, "", true);
    }

    public void setPrinter_oid(String printer_oid) {
        this.printer_oid = printer_oid;
    }

    public String getPrinter_functions() {
        return tool.checkDataForNull(printer_functions, "", true);
    }

    public void setPrinter_functions(String printer_functions) {
        this.printer_functions = printer_functions;
    }

    public String getPrinter_ink() {
        return tool.checkDataForNull(printer_ink, "", true);
    }

    public void setPrinter_ink(String printer_ink) {
        this.printer_ink = printer_ink;
    }

    public String getPrinter_management_protocol() {
        return tool.checkDataForNull(printer_management_protocol, "", true);
    }

    /**
     * SNMPPrinting becomes true exactly when the normalized protocol is non-empty. This overwrites
     * any earlier setSNMPPrinting call, so the order of the two setters decides the final flag.
     * The raw argument is stored, not the normalized value.
     */
    public void setPrinter_management_protocol(String printer_management_protocol) {
        // A null or empty protocol turns the flag off, e.g. setting "" after "SNMP" leaves
        // SNMPPrinting false.
        if (!(tool.checkDataForNull(printer_management_protocol, "", true).isEmpty())) {
            SNMPPrinting = true;
        } else {
            SNMPPrinting = false;
        }
        this.printer_management_protocol = printer_management_protocol;
    }

    /**
     * @return Returns the printer_available.
     */
    public boolean isPrinter_available() {
        // Defaults to true, so an object whose setter was never called reports the printer as
        // available.
        return printer_available;
    }

    /**
     * @param printer_available The printer_available to set.
     */
    public void setPrinter_available(boolean printer_available) {
        this.printer_available = printer_available;
    }

    public boolean isTerminal_printall() {
        return terminal_printall;
    }

    public void setTerminal_printall(boolean terminal_printall) {
        this.terminal_printall = terminal_printall;
    }

    /**
     * @return Returns the sCompatiblePrinters.
     */
    public String getSCompatiblePrinters() {
        return tool.checkDataForNull(sCompatiblePrinters, "", true);
    }

    /**
     * @param sCompatiblePrinters The sCompatiblePrinters to set.
     */
    public void setSCompatiblePrinters(String sCompatiblePrinters) {
        this.sCompatiblePrinters = sCompatiblePrinters;
    }

    /**
     * @return Returns the terminal_ip.
     */
    public String getTerminal_ip() {
        return tool.checkDataForNull(terminal_ip, "", true);
    }

    /**
     * @param terminal_ip The terminal_ip to set.
     */
    public void setTerminal_ip(String terminal_ip) {
        this.terminal_ip = tool.checkDataForNull(terminal_ip, "", true);
    }

    public String getPrinter_ip() {
        return tool.checkDataForNull(printer_ip, "", true);
    }

    public void setPrinter_ip(String printer_ip) {
        this.printer_ip = tool.checkDataForNull(printer_ip, "", true);
    }

    /**
     * @return Returns the ldap_SearchUser.
     */
    public String getLdap_SearchUser() {
        return tool.checkDataForNull(ldap_SearchUser, "", true);
    }

    /**
     * @param ldap_SearchUser The ldap_SearchUser to set.
     */
    public void setLdap_SearchUser(String ldap_SearchUser) {
        this.ldap_SearchUser = tool.checkDataForNull(ldap_SearchUser, "", true);
    }

    /**
     * @return Returns the user_attribut.
     */
    public String getUser_attribut() {
        return tool.checkDataForNull(user_attribut, "", true);
    }

    /**
     * @param user_attribut The user_attribut to set.
     */
    public void setUser_attribut(String user_attribut) {
        this.user_attribut = tool.checkDataForNull(user_attribut, "", true);
    }

    /**
     * @return Returns the ldapCardField.
     */
    public String getLdapCardField() {
        return tool.checkDataForNull(ldapCardField, "", true);
    }

    /**
     * @param ldapCardField The ldapCardField to set.
     */
    public void setLdapCardField(String ldapCardField) {
        this.ldapCardField = tool.checkDataForNull(ldapCardField, "", true);
    }

    /**
     * @return Returns the ldapAccessField.
     */
    public String getLdapAccessField() {
        return tool.checkDataForNull(ldapAccessField, "", true);
    }

    /**
     * @param ldapAccessField The ldapAccessField to set.
     */
    public void setLdapAccessField(String ldapAccessField) {
        this.ldapAccessField = tool.checkDataForNull(ldapAccessField, "", true);
    }

    /**
     * @return Returns the terminal_manual.
     */
    public boolean isTerminal_manual() {
        return terminal_manual;
    }

    /**
     * @param terminal_manual The terminal_manual to set.
     */
    public void setTerminal_manual(boolean terminal_manual) {
        this.terminal_manual = terminal_manual;
    }

    /**
     * @return Returns the terminal_type.
     */
    public String getTerminal_type() {
        return tool.checkDataForNull(terminal_type, "", true);
    }

    /**
     * @param terminal_type The terminal_type to set.
     */
    public void setTerminal_type(String terminal_type) {
        this.terminal_type = terminal_type;
    }

    /**
     * @return Returns the terminal_cardReader.
     */
    public String getTerminal_cardReader() {
        return tool.checkDataForNull(terminal_cardReader, "", true);
    }

    /**
     * @param terminal_cardReader The terminal_cardReader to set.
     */
    public void setTerminal_cardReader(String terminal_cardReader) {
        this.terminal_cardReader = terminal_cardReader;
    }

    /**
     * @return Returns the printer_category.
     */
    public String getPrinter_category() {
        return tool.checkDataForNull(printer_category, "", true);
    }

    /**
     * @param printer_category The printer_category to set.
     */
    public void setPrinter_category(String printer_category) {
        this.printer_category = printer_category;
    }

    /**
     * @return Returns the printer_comments.
     */
    public String getPrinter_comments() {
        return tool.checkDataForNull(printer_comments, "", true);
    }

    /**
     * @param printer_comments The printer_comments to set.
     */
    public void setPrinter_comments(String printer_comments) {
        // Any exception thrown while normalizing leaves the comments as "" instead of propagating
        // to the caller.
        try {
            this.printer_comments = tool.checkDataForNull(printer_comments, "", true);
        } catch (Exception e) {
            this.printer_comments = "";
        }
    }

    /**
     * @return Returns the printer_ping.
     */
    public boolean isPrinter_ping() {
        return printer_ping;
    }

    /**
     * @param printer_ping The printer_ping to set.
     */
    public void setPrinter_ping(boolean printer_ping) {
        this.printer_ping = printer_ping;
    }

    /**
     * @return Returns the printer_compatibility_type.
     */
    public String getPrinter_compatibility_type() {
        return tool.checkDataForNull(printer_compatibility_type, "", true);
    }

    /**
     * @param printer_compatibility_type The printer_compatibility_type to set.
     */
    public void setPrinter_compatibility_type(String printer_compatibility_type) {
        this.printer_compatibility_type = printer_compatibility_type;
    }

    /**
     * @return Returns the printer_print_banner.
     */
    public boolean isPrinter_print_banner() {
        return printer_print_banner;
    }

    /**
     * @param printer_print_banner The printer_print_banner to set.
     */
    public void setPrinter_print_banner(boolean printer_print_banner) {
        this.printer_print_banner = printer_print_banner;
    }

    /**
     * @return the printer_name
     */
    public String getPrinter_name() {
        return tool.checkDataForNull(printer_name, "", true);
    }

    /**
     * @param printer_name the printer_name to set
     */
    public void setPrinter_name(String printer_name) {
        this.printer_name = tool.checkDataForNull(printer_name, "", true);
    }

    /**
     * @return the printer_rp
     */
    public String getPrinter_rp() {
        return tool.checkDataForNull(printer_rp, "", true);
    }

    /**
     * @param printer_rp the printer_rp to set
     */
    public void setPrinter_rp(String printer_rp) {
        this.printer_rp = tool.checkDataForNull(printer_rp, "", true);
    }

    /**
     * @return the printer_protocol
     */
    public String getPrinter_protocol() {
        return tool.checkDataForNull(printer_protocol, "", true);
    }

    /**
     * @param printer_protocol the printer_protocol to set
     */
    public void setPrinter_protocol(String printer_protocol) {
        this.printer_protocol = tool.checkDataForNull(printer_protocol, "", true);
    }

    /**
     * @return the row_class
     */
    public String getRow_class() {
        // Getters from here on return the field unchanged, so a string never set reads back as
        // null, not "".
        return row_class;
    }

    /**
     * @param row_class the row_class to set
     */
    public void setRow_class(String row_class) {
        this.row_class = row_class;
    }

    /**
     * @return the user_oid
     */
    public String getUser_oid() {
        return user_oid;
    }

    /**
     * @param user_oid the user_oid to set
     */
    public void setUser_oid(String user_oid) {
        this.user_oid = user_oid;
    }

    /**
     * @return the print_driver
     */
    public boolean isPrint_driver() {
        return print_driver;
    }

    /**
     * @param print_driver the print_driver to set
     */
    public void setPrint_driver(boolean print_driver) {
        this.print_driver = print_driver;
    }

    /**
     * @return the printer_opMode
     */
    public String getPrinter_opMode() {
        // May be null; callers comparing the mode should not call methods on it directly.
        return printer_opMode;
    }

    /**
     * @param printer_opMode the printer_opMode to set
     */
    public void setPrinter_opMode(String printer_opMode) {
        this.printer_opMode = printer_opMode;
    }

    /**
     * @return the terminal_name
     */
    public String getTerminal_name() {
        return terminal_name;
    }

    /**
     * @param terminal_name the terminal_name to set
     */
    public void setTerminal_name(String terminal_name) {
        this.terminal_name = terminal_name;
    }

    /**
     * @return the terminal_javaApplet
     */
    public String getTerminal_javaApplet() {
        return terminal_javaApplet;
    }

    /**
     * @param terminal_javaApplet the terminal_javaApplet to set
     */
    public void setTerminal_javaApplet(String terminal_javaApplet) {
        this.terminal_javaApplet = terminal_javaApplet;
    }

    /**
     * @return the terminal_comment
     */
    public String getTerminal_comment() {
        return terminal_comment;
    }

    /**
     * @param terminal_comment the terminal_comment to set
     */
    public void setTerminal_comment(String terminal_comment) {
        this.terminal_comment = terminal_comment;
    }

    /**
     * @return the printer_location
     */
    public String getPrinter_location() {
        return printer_location;
    }

    /**
     * @param printer_location the printer_location to set
     */
    public void setPrinter_location(String printer_location) {
        this.printer_location = printer_location;
    }

    /**
     * @return the printer_clientname
     */
    public String getPrinter_clientname() {
        return printer_clientname;
    }

    /**
     * @param printer_clientname the printer_clientname to set
     */
    public void setPrinter_clientname(String printer_clientname) {
        this.printer_clientname = printer_clientname;
    }

    /**
     * @return the printer_mobilename
     */
    public String getPrinter_mobilename() {
        return printer_mobilename;
    }

    /**
     * @param printer_mobilename the printer_mobilename to set
     */
    public void setPrinter_mobilename(String printer_mobilename) {
        this.printer_mobilename = printer_mobilename;
    }

    /**
     * @return the printer_fastprint
     */
    public boolean isPrinter_fastprint() {
        return printer_fastprint;
    }

    /**
     * @param printer_fastprint the printer_fastprint to set
     */
    public void setPrinter_fastprint(boolean printer_fastprint) {
        this.printer_fastprint = printer_fastprint;
    }

    /**
     * @return the terminal_tandem_doc_oid
     */
    public String getTerminal_tandem_doc_oid() {
        return terminal_tandem_doc_oid;
    }

    /**
     * @param terminal_tandem_doc_oid the terminal_tandem_doc_oid to set
     */
    public void setTerminal_tandem_doc_oid(String terminal_tandem_doc_oid) {
        this.terminal_tandem_doc_oid = terminal_tandem_doc_oid;
    }

    /**
     * @return the document_ttl
     */
    public String getDocument_ttl() {
        // Returned exactly as stored. It is not parsed or checked here, and reads back as null
        // when never set.
        return document_ttl;
    }

    /**
     * @param document_ttl the document_ttl to set
     */
    public void setDocument_ttl(String document_ttl) {
        this.document_ttl = document_ttl;
    }

    /**
     * @return the SNMPPrinting
     */
    public boolean isSNMPPrinting() {
        return SNMPPrinting;
    }

    /**
     * @param SNMPPrinting the SNMPPrinting to set
     */
    public void setSNMPPrinting(boolean SNMPPrinting) {
        // Overrides the value derived by setPrinter_management_protocol, but only until that
        // setter runs again.
        this.SNMPPrinting = SNMPPrinting;
    }

    /**
     * @return the terminal_print_asc
     */
    public boolean isTerminal_print_asc() {
        return terminal_print_asc;
    }

    /**
     * @param terminal_print_asc the terminal_print_asc to set
     */
    public void setTerminal_print_asc(boolean terminal_print_asc) {
        this.terminal_print_asc = terminal_print_asc;
    }

    /**
     * @return the terminal_number_to_printer
     */
    public int getTerminal_number_to_printer() {
        // Accepts any int, including negative values; no range is enforced here.
        return terminal_number_to_printer;
    }

    /**
     * @param terminal_number_to_printer the terminal_number_to_printer to set
     */
    public void setTerminal_number_to_printer(int terminal_number_to_printer) {
        this.terminal_number_to_printer = terminal_number_to_printer;
    }

    /**
     * @return the terminal_srn
     */
    public int getTerminal_srn() {
        // Accepts any int, including negative values, and starts at 0.
        return terminal_srn;
    }

    /**
     * @param terminal_srn the terminal_srn to set
     */
    public void setTerminal_srn(int terminal_srn) {
        this.terminal_srn = terminal_srn;
    }

    /**
     * @return the terminal_print_activity
     */
    public boolean isTerminal_print_activity() {
        return terminal_print_activity;
    }

    /**
     * @param terminal_print_activity the terminal_print_activity to set
     */
    public void setTerminal_print_activity(boolean terminal_print_activity) {
        this.terminal_print_activity = terminal_print_activity;
    }

    /**
     * @return the terminal_netmask
     */
    public String getTerminal_netmask() {
        return terminal_netmask;
    }

    /**
     * @param terminal_netmask the terminal_netmask to set
     */
    public void setTerminal_netmask(String terminal_netmask) {
        this.terminal_netmask = terminal_netmask;
    }

    /**
     * @return the terminal_gateway
     */
    public String getTerminal_gateway() {
        return terminal_gateway;
    }

    /**
     * @param terminal_gateway the terminal_gateway to set
     */
    public void setTerminal_gateway(String terminal_gateway) {
        this.terminal_gateway = terminal_gateway;
    }

    /**
     * @return the terminal_printserver
     */
    public String getTerminal_printserver() {
        return terminal_printserver;
    }

    /**
     * @param terminal_printserver the terminal_printserver to set
     */
    public void setTerminal_printserver(String terminal_printserver) {
        this.terminal_printserver = terminal_printserver;
    }

    /**
     * @return the terminal_discovery_status
     */
    public String getTerminal_discovery_status() {
        return terminal_discovery_status;
    }

    /**
     * @param terminal_discovery_status the terminal_discovery_status to set
     */
    public void setTerminal_discovery_status(String terminal_discovery_status) {
        this.terminal_discovery_status = terminal_discovery_status;
    }

    /**
     * @return the terminal_online_mode
     */
    public boolean isTerminal_online_mode() {
        // Starts true, so an object whose setter was never called reports the terminal as online.
        return terminal_online_mode;
    }

    /**
     * @param terminal_online_mode the terminal_online_mode to set
     */
    public void setTerminal_online_mode(boolean terminal_online_mode) {
        this.terminal_online_mode = terminal_online_mode;
    }

    /**
     * @return the terminal_use_ssl
     */
    public boolean isTerminal_use_ssl() {
        return terminal_use_ssl;
    }

    /**
     * @param terminal_use_ssl the terminal_use_ssl to set
     */
    public void setTerminal_use_ssl(boolean terminal_use_ssl) {
        this.terminal_use_ssl = terminal_use_ssl;
    }

    /**
     * @return the terminal_card_profile
     */
    public String getTerminal_card_profile() {
        return terminal_card_profile;
    }

    /**
     * @param terminal_card_profile the terminal_card_profile to set
     */
    public void setTerminal_card_profile(String terminal_card_profile) {
        this.terminal_card_profile = terminal_card_profile;
    }

    /**
     * @return the terminal_copier_if
     */
    public String getTerminal_copier_if() {
        return terminal_copier_if;
    }

    /**
     * @param terminal_copier_if the terminal_copier_if to set
     */
    public void setTerminal_copier_if(String terminal_copier_if) {
        this.terminal_copier_if = terminal_copier_if;
    }

    /**
     * @return the terminal_dhcp
     */
    public boolean isTerminal_dhcp() {
        return terminal_dhcp;
    }

    /**
     * @param terminal_dhcp the terminal_dhcp to set
     */
    public void setTerminal_dhcp(boolean terminal_dhcp) {
        this.terminal_dhcp = terminal_dhcp;
    }

    /**
     * @return the printer_cloudPrinter
     */
    public boolean isPrinter_cloudPrinter() {
        return printer_cloudPrinter;
    }

    /**
     * @param printer_cloudPrinter the printer_cloudPrinter to set
     */
    public void setPrinter_cloudPrinter(boolean printer_cloudPrinter) {
        this.printer_cloudPrinter = printer_cloudPrinter;
    }

    /**
     * @return the printer_duplex
     */
    public boolean isPrinter_duplex() {
        return printer_duplex;
    }

    /**
     * @param printer_duplex the printer_duplex to set
     */
    public void setPrinter_duplex(boolean printer_duplex) {
        this.printer_duplex = printer_duplex;
    }

    /**
     * @return the printer_filter_ps
     */
    public String getPrinter_filter_ps() {
        return printer_filter_ps;
    }

    /**
     * @param printer_filter_ps the printer_filter_ps to set
     */
    public void setPrinter_filter_ps(String printer_filter_ps) {
        this.printer_filter_ps = printer_filter_ps;
    }

    /**
     * @return the printer_snmp_printing
     */
    public boolean isPrinter_snmp_printing() {
        // Independent of isSNMPPrinting. Setting the management protocol does not change this
        // value.
        return printer_snmp_printing;
    }

    /**
     * @param printer_snmp_printing the printer_snmp_printing to set
     */
    public void setPrinter_snmp_printing(boolean printer_snmp_printing) {
        this.printer_snmp_printing = printer_snmp_printing;
    }

    /**
     * @return the printer_snmp_status
     */
    public String getPrinter_snmp_status() {
        return printer_snmp_status;
    }

    /**
     * @param printer_snmp_status the printer_snmp_status to set
     */
    public void setPrinter_snmp_status(String printer_snmp_status) {
        this.printer_snmp_status = printer_snmp_status;
    }

    /**
     * @return the printer_price_profiles_oid
     */
    public String getPrinter_price_profiles_oid() {
        return printer_price_profiles_oid;
    }

    /**
     * @param printer_price_profiles_oid the printer_price_profiles_oid to set
     */
    public void setPrinter_price_profiles_oid(String printer_price_profiles_oid) {
        this.printer_price_profiles_oid = printer_price_profiles_oid;
    }

    /**
     * @return the printer_agent_fk
     */
    public int getPrinter_agent_fk() {
        // Starts at 0, and the setter accepts any int without checking it.
        return printer_agent_fk;
    }

    /**
     * @param printer_agent_fk the printer_agent_fk to set
     */
    public void setPrinter_agent_fk(int printer_agent_fk) {
        this.printer_agent_fk = printer_agent_fk;
    }

    /**
     * @return the printer_printer_infos
     */
    public String getPrinter_printer_infos() {
        return printer_printer_infos;
    }

    /**
     * @param printer_printer_infos the printer_printer_infos to set
     */
    public void setPrinter_printer_infos(String printer_printer_infos) {
        this.printer_printer_infos = printer_printer_infos;
    }

    /**
     * @return the printer_model_oid
     */
    public String getPrinter_model_oid() {
        return printer_model_oid;
    }

    /**
     * @param printer_model_oid the printer_model_oid to set
     */
    public void setPrinter_model_oid(String printer_model_oid) {
        this.printer_model_oid = printer_model_oid;
    }

    /**
     * @return the printer_is_model
     */
    public boolean isPrinter_is_model() {
        return printer_is_model;
    }

    /**
     * @param printer_is_model the printer_is_model to set
     */
    public void setPrinter_is_model(boolean printer_is_model) {
        this.printer_is_model = printer_is_model;
    }

    /**
     * @return the printer_control
     */
    public boolean isPrinter_control() {
        return printer_control;
    }

    /**
     * @param printer_control the printer_control to set
     */
    public void setPrinter_control(boolean printer_control) {
        this.printer_control = printer_control;
    }

    /**
     * @return the printer_spool_type
     */
    public int getPrinter_spool_type() {
        // A plain int with no range check that starts at 0. Its allowed values are not enforced
        // here.
        return printer_spool_type;
    }

    /**
     * @param printer_spool_type the printer_spool_type to set
     */
    public void setPrinter_spool_type(int printer_spool_type) {
        this.printer_spool_type = printer_spool_type;
    }

    /**
     * @return the fullPrinterName
     */
    public String getFullPrinterName() {
        // Not built from printer_name or any other field here. It returns only what
        // setFullPrinterName was given, or null.
        return fullPrinterName;
    }

    /**
     * @param fullPrinterName the fullPrinterName to set
     */
    public void setFullPrinterName(String fullPrinterName) {
        this.fullPrinterName = fullPrinterName;
    }

    /**
     * @return the terminal_prodID
     */
    public int getTerminal_prodID() {
        // Starts at 0. It is an int, unlike terminal_devID, which is a string.
        return terminal_prodID;
    }

    /**
     * @param terminal_prodID the terminal_prodID to set
     */
    public void setTerminal_prodID(int terminal_prodID) {
        this.terminal_prodID = terminal_prodID;
    }

    /**
     * @return the terminal_devID
     */
    public String getTerminal_devID() {
        return terminal_devID;
    }

    /**
     * @param terminal_devID the terminal_devID to set
     */
    public void setTerminal_devID(String terminal_devID) {
        this.terminal_devID = terminal_devID;
    }

    /**
     * @return the terminal_CocadName
     */
    public String getTerminal_CocadName() {
        return terminal_CocadName;
    }

    /**
     * @param terminal_CocadName the terminal_CocadName to set
     */
    public void setTerminal_CocadName(String terminal_CocadName) {
        this.terminal_CocadName = terminal_CocadName;
    }

    /**
     * @return the monitorPrint
     */
    public boolean isMonitorPrint() {
        return monitorPrint;
    }

    /**
     * @param monitorPrint the monitorPrint to set
     */
    public void setMonitorPrint(boolean monitorPrint) {
        this.monitorPrint = monitorPrint;
    }

    /**
     * @return the monitorScan
     */
    public boolean isMonitorScan() {
        return monitorScan;
    }

    /**
     * @param monitorScan the monitorScan to set
     */
    public void setMonitorScan(boolean monitorScan) {
        this.monitorScan = monitorScan;
    }

    /**
     * @return the monitorFax
     */
    public boolean isMonitorFax() {
        return monitorFax;
    }

    /**
     * @param monitorFax the monitorFax to set
     */
    public void setMonitorFax(boolean monitorFax) {
        this.monitorFax = monitorFax;
    }

    /**
     * @return the monitorCopy
     */
    public boolean isMonitorCopy() {
        return monitorCopy;
    }

    /**
     * @param monitorCopy the monitorCopy to set
     */
    public void setMonitorCopy(boolean monitorCopy) {
        this.monitorCopy = monitorCopy;
    }

    /**
     * @return the terminalObvarenIP
     */
    public String getTerminalObvarenIP() {
        return terminalObvarenIP;
    }

    /**
     * @param terminalObvarenIP the terminalObvarenIP to set
     */
    public void setTerminalObvarenIP(String terminalObvarenIP) {
        // Stored without any format check; testForIP is not applied to this value here.
        this.terminalObvarenIP = terminalObvarenIP;

    }

}
