// Stand-in for Fabric (io.fabric.sdk.android): base of the kits Fabric.with takes.
package io.fabric.sdk.android;

public abstract class Kit {
}
