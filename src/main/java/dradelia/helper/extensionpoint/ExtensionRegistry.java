/*
 * Thin wrapper around one configuration element. wrap converts arrays in the same order, and
 * getAttributeReferences wraps the element's children with a given name.
 */
package dradelia.helper.extensionpoint;

import org.eclipse.core.runtime.IConfigurationElement;

public class ExtensionRegistry {
  private final IConfigurationElement element;

  public ExtensionRegistry(IConfigurationElement element) {
    this.element = element;
  }

  static ExtensionRegistry[] wrap(IConfigurationElement[] elements) {
    final ExtensionRegistry[] registries = new ExtensionRegistry[elements.length];
    for (int i = 0; i < elements.length; i++) {
      registries[i] = new ExtensionRegistry(elements[i]);
    }
    return registries;
  }

  /**
   * Package-private, so only code in this package, such as BaseRegistry, can reach the raw
   * element.
   */
  IConfigurationElement getElement() {
    return this.element;
  }

  public String getAttribute(String attribute) {
    return this.element.getAttribute(attribute);
  }

  public ExtensionRegistry[] getAttributeReferences(String name) {
    return wrap(this.element.getChildren(name));
  }
}
