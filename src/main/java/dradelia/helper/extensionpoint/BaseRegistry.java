/*
 * Looks up the configuration elements contributed to one extension point in the default Eclipse
 * extension registry and creates their classes. Every query calls getAllRegistries afresh, so
 * results follow whatever registry RegistryFactory provides at that moment. getFirstRegistryWhere
 * scans elements in registry order, and instantiate builds the class named by the element's class
 * attribute, then injects it from the given context.
 */
package dradelia.helper.extensionpoint;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.eclipse.e4.core.contexts.IEclipseContext;

public class BaseRegistry {
  private final String extensionPointId;

  public BaseRegistry(String extensionPointId) {
    this.extensionPointId = extensionPointId;
  }

  /**
   * Wraps the current configuration elements one to one, so an extension point with no
   * contributions gives an empty array.
   */
  public ExtensionRegistry[] getAllRegistries() {
    return ExtensionRegistry.wrap(RegistryFactory.getRegistry()
        .getConfigurationElementsFor(this.extensionPointId));
  }

  public String[] getAllAttributes(String attribute) {
    final ExtensionRegistry[] registries = this.getAllRegistries();
    final String[] attributes = new String[registries.length];
    for (int i = 0; i < registries.length; i++) {
      attributes[i] = registries[i].getAttribute(attribute);
    }
    return attributes;
  }

  /**
   * Returns the first element whose attribute equals value, or null if none matches; value must be
   * non-null because equals is called on it.
   */
  public ExtensionRegistry getFirstRegistryWhere(String attribute, String value) {
    for (final ExtensionRegistry registry : this.getAllRegistries()) {
      if (value.equals(registry.getAttribute(attribute))) {
        return registry;
      }
    }
    return null;
  }

  public Object instantiate(ExtensionRegistry registry, IEclipseContext context) {
    try {
      final Object object = registry.getElement().createExecutableExtension("class");
      ContextInjectionFactory.inject(object, context);
      return object;
    } catch (CoreException e) {
      throw new IllegalStateException("No se ha podido crear la clase del punto de extensión "
          + this.extensionPointId, e);
    }
  }

  public Object instantiate(String id, IEclipseContext context) {
    return this.instantiate(this.getFirstRegistryWhere("id", id), context);
  }
}
