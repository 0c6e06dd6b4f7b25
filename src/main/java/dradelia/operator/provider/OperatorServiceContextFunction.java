/*
 * Builds the operator service on demand by creating an injected OperatorServiceProvider from the
 * requesting context. It then stores that instance under IOperatorService in the application's
 * context, so later lookups there find the same instance. The requesting context must contain an
 * MApplication.
 */
package dradelia.operator.provider;

import dradelia.operator.service.IOperatorService;

import org.eclipse.e4.core.contexts.ContextFunction;
import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.ui.model.application.MApplication;

public class OperatorServiceContextFunction extends ContextFunction {
  public Object compute(IEclipseContext context, String contextKey) {
    final IOperatorService service = ContextInjectionFactory.make(
        OperatorServiceProvider.class, context);
    MApplication application = context.get(MApplication.class);
    IEclipseContext applicationContext = application.getContext();
    applicationContext.set(IOperatorService.class, service);
    return service;
  }
}
