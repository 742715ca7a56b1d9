/*
 * Five network-type constants; ordinal() follows declaration order.
 */
package app.state;

public enum NetworkType{TYPE_WIFI,TYPE_ETHERNET,TYPE_MOBILE,Dis_net,Has_net}
